// Stand-in for the React Native container's (KRN) log (writes to the Android log).
package krnlog;

import android.util.Log;

public final class KrnLog {
    private static final String TAG = "KrnLog";

    private KrnLog() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
