// Stand-in for the post SDK's bridge names: the name under which a bridge module is registered for the pages.
package postbridge;

public final class BridgeNames {
    public static final String POST = "post";

    private BridgeNames() {
    }

    public static String nameOf(PostBridge bridge) {
        return POST;
    }
}
