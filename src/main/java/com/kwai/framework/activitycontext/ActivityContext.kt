/*
 * A single instance, reached through getInstance, acts as the application's lifecycle listener.
 * Each created or resumed activity replaces a weak reference to the front activity. A counter
 * rises in onActivityStarted and falls in onActivityStopped, and every drop to zero fires
 * onBackground on each registered callback.
 */
package com.kwai.framework.activitycontext

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the app's activities (registered by the application): the one in front, and the app's
 * move to the background once no activity is started; tells its lifecycle callbacks.
 */
class ActivityContext private constructor() : Application.ActivityLifecycleCallbacks {

    /** Told about the activities of the app and its move to the background. */
    interface LifecycleCallback {
        fun onBackground() {}

        fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        fun onActivityResumed(activity: Activity) {}

        fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Copy-on-write, so a callback may register while events are being delivered without breaking
     * the loop.
     */
    private val callbacks = CopyOnWriteArrayList<LifecycleCallback>()
    private var current: WeakReference<Activity>? = null
    /**
     * Example: A starts (1), B starts on top (2), then A stops (1); only when B also stops does
     * the count reach 0 and onBackground fire.
     */
    private var started = 0

    fun getCurrentActivity(): Activity? = current?.get()

    fun registerLifecycleCallback(callback: LifecycleCallback) {
        // Registering the same callback twice leaves one entry, so it is told once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
        callbacks.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        callbacks.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        started--
        if (started == 0) {
            callbacks.forEach { it.onBackground() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the one held, so destroying an activity
        // behind it keeps the front one.
        if (current?.get() === activity) {
            current = null
        }
        callbacks.forEach { it.onActivityDestroyed(activity) }
    }

    companion object {
        private val INSTANCE = ActivityContext()

        @JvmStatic
        fun getInstance(): ActivityContext = INSTANCE
    }
}
