package accountlog;

import android.util.Log;

import java.util.Map;

/**
 * The account log: one line per event, under the given tag.
 */
public final class AccountLogger {
    private AccountLogger() {
    }

    public static void log(String event, Map params, String tag) {
        Log.i(tag, event + " " + params);
    }
}
