// Stand-in for the React Native container's (KRN) logger: writes to logcat under the tag "KrnLogger".
package log;

import android.util.Log;

public final class KrnLogger {
    private static final String TAG = "KrnLogger";
    private static final KrnLogger INSTANCE = new KrnLogger();

    private KrnLogger() {
    }

    public static KrnLogger get() {
        return INSTANCE;
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
