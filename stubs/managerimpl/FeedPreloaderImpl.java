// Stand-in for the vendor's feed preloader (the IOC slot of FeedPreloadManager and FeedPreloadService): it preloads
// nothing; the start counts as cold until the app first goes to the background.
package managerimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.feed.preload.FeedPreloadManager;
import app.feed.preload.FeedPreloader;
import preload.FeedPreloadService;

public class FeedPreloaderImpl extends FeedPreloader implements FeedPreloadManager, FeedPreloadService {
    private volatile boolean coldStart = true;

    @Override
    public void onActivityCreated(Activity activity, Intent intent, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onBackground() {
        coldStart = false;
    }

    @Override
    public boolean isColdStart() {
        return coldStart;
    }

    @Override
    public void onHomeCreate(Activity activity, Intent intent, Bundle savedInstanceState) {
    }
}
