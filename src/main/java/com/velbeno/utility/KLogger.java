/*
 * Static wrappers over android.util.Log at error, info and debug level; each passes the message
 * through String.valueOf, so a null message is logged as the text null.
 */
package com.velbeno.utility;

import android.util.Log;

/** App logger. */
public final class KLogger {
    private KLogger() {}

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
