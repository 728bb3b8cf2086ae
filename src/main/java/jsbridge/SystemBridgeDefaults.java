package jsbridge;

/**
 * The default namespace of the system bridge, as PlatformBridgeDefaults gives the platform bridge's.
 */
public final class SystemBridgeDefaults {
    private SystemBridgeDefaults() {
    }

    public static String getNamespace(JsSystemBridge jsBridge) {
        return "system";
    }
}
