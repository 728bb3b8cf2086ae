/*
 * Looks up the feed preload manager by a numeric key on every callback instead of caching it, and
 * passes it background, creation, resume and destruction events. Creation is skipped for
 * activities that ActivityFilter excludes. Unlike the other callbacks, creation is also skipped
 * when the lookup returns null. On a resume during cold start, it sets NetworkGapScheduler's
 * shared scheduled flag so later resumes skip the block, then posts FirstFrameCallback for the
 * next Choreographer frame.
 */
package app.startup.lifecycle

import activityfilter.ActivityFilter
import android.app.Activity
import android.os.Bundle
import android.os.Trace
import android.view.Choreographer
import app.feed.preload.FeedPreloadManager
import appcore.AppEnv
import com.kwai.framework.activitycontext.ActivityContext
import com.velbeno.utility.KLogger
import debug.DebugFlags
import networkgap.FirstFrameCallback
import networkgap.NetworkGapScheduler
import app.service.ServiceLocator

/**
 * Forwards activity lifecycle events to the FeedPreloadManager from ServiceLocator, and only for
 * activities that TrackedPages.shouldTrack accepts.
 */
open class ColdStartActivityObserver() : ActivityContext.LifecycleCallback {
    /**
     * Background is forwarded unconditionally, with no TrackedPages check.
     */
    override fun onBackground() {
        (ServiceLocator.get(-1343064608) as FeedPreloadManager).onBackground()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (TrackedPages.shouldTrack(activity)) {
            (ServiceLocator.get(-1343064608) as FeedPreloadManager).onActivityDestroyed(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Excluded activities return before either the tracking check or the lookup.
        if (ActivityFilter.getInstance().isExcluded(activity)) {
            return
        }
        if (TrackedPages.shouldTrack(activity) && ServiceLocator.get(-1343064608) != null) {
            (ServiceLocator.get(-1343064608) as FeedPreloadManager).onActivityCreated(
                activity,
                activity.getIntent(),
                bundle
            )
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (TrackedPages.shouldTrack(activity)) {
            (ServiceLocator.get(-1343064608) as FeedPreloadManager).onActivityResumed(activity)
            // isColdStart is queried after onActivityResumed has been delivered, so it sees the
            // manager's state after that call.
            if ((ServiceLocator.get(-1343064608) as FeedPreloadManager).isColdStart()) {
                // Schedule the network gap check only once, on the next frame
                if (AppEnv.networkGapEnabled && !NetworkGapScheduler.scheduled) {
                    // The flag is set before posting, so even if postFrameCallback throws, this
                    // block does not run again while the flag stays true.
                    NetworkGapScheduler.scheduled = true
                    // The empty section records the scheduling moment as a zero-length slice in
                    // system traces.
                    Trace.beginSection("NetworkGapScheduler#schedule()")
                    Trace.endSection()
                    if (DebugFlags.enabled != 0) {
                        KLogger.debug("NetworkGapScheduler", "schedule-init()")
                    }
                    NetworkGapScheduler.tracer?.trace("NetworkGapScheduler-Schedule", "schedule-init()")
                    try {
                        // Any exception from posting is swallowed, so resume handling carries on
                        // without the frame callback.
                        Choreographer.getInstance().postFrameCallback(FirstFrameCallback)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }
}
