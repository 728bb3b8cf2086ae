package jsbridge;

/**
 * The default namespace of the system bridge, as BridgeDefaults gives the platform bridge's.
 */
public final class TaskArgument {
    private TaskArgument() {
    }

    public static String getNamespace(JsSystemBridge jsBridge) {
        return "system";
    }
}
