// Stand-in for the post SDK's bridge helpers: a call this app does not offer is written to the bridge log.
package postutil;

import bridge.BridgeLog;

public final class BridgeUtils {
    private BridgeUtils() {
    }

    public static void reportUnsupported(String reason) {
        BridgeLog.getInstance().warn("BridgeUtils", reason);
    }
}
