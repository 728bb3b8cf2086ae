// Stand-in for the JS bridge framework's log (writes to the Android log).
package bridge;

import android.util.Log;

public class BridgeLog {
    private static final BridgeLog INSTANCE = new BridgeLog();

    public static BridgeLog getInstance() {
        return INSTANCE;
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
