package com.velbeno.utility;

import android.util.Log;

/** App logger. */
public final class KLogger {
    private KLogger() {}

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
