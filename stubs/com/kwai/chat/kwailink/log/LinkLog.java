// Stand-in for the KwaiLink IM SDK's logger (com.kwai.chat.kwailink.log.LinkLog): writes to the Android log.
package com.kwai.chat.kwailink.log;

import android.util.Log;

public final class LinkLog {
    private LinkLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
