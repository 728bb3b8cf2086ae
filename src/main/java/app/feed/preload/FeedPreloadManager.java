package app.feed.preload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Follows the activities of a start, to tell a cold start from a later one.
 */
public interface FeedPreloadManager {
    void onActivityCreated(Activity activity, Intent intent, Bundle bundle);

    void onActivityResumed(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onBackground();

    boolean isColdStart();
}
