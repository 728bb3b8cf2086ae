/*
 * Writes to logcat through android.util.Log. The static calls always use the tag "AppLog"; the
 * instance from get() takes the caller's tag. log, info and error map to the d, i and e levels.
 */
package logging;

import android.util.Log;

/** The app's general log (logcat): short static calls under one tag, or tagged calls through get(). */
public final class AppLog {
    private static final String TAG = "AppLog";
    private static final AppLog INSTANCE = new AppLog();

    private AppLog() {
    }

    public static AppLog get() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(Throwable error) {
        // The error's own text becomes the message, and String.valueOf turns a null error into
        // "null".
        Log.e(TAG, String.valueOf(error), error);
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
