package activitystack;

import android.app.Activity;

import com.velbeno.gifshow.activity.GifshowActivity;

/**
 * The app's open pages (GifshowActivity.activityMap).
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** True for one of the app's open pages; a page opened outside them (a bare Activity) is not in the stack. */
    public boolean isInTaskStack(Activity activity) {
        return GifshowActivity.activityMap.containsValue(activity);
    }
}
