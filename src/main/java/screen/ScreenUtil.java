package screen;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.WindowManager;

import appenv.AppContextHolder;

/**
 * Screen facts read from the window and the app's current configuration.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** True when the activity's window hides the status bar (FLAG_FULLSCREEN). */
    public static boolean isFullScreen(Activity activity) {
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isLandscape() {
        return AppContextHolder.getAppContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A large or extra-large screen counts as a tablet. */
    public static boolean isPad() {
        int size = AppContextHolder.getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
