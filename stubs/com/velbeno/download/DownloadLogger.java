// Stand-in for the vendor download SDK's log (writes to the Android log).
package com.velbeno.download;

import android.util.Log;

public final class DownloadLogger {
    private DownloadLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
