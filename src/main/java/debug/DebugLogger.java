/*
 * Writes a message to Android's debug log under the given tag.
 */
package debug;

import android.util.Log;

public final class DebugLogger {
    private DebugLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
