package preload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Told when the home page is created.
 */
public interface FeedPreloadService {
    void onHomeCreate(Activity activity, Intent intent, Bundle savedInstanceState);
}
