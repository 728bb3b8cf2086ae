// Stand-in for the Yoda JS bridge framework's call context (namespace and command of the call).
package invocation;

public class BridgeContext {
    public String namespace;
    public String command;
}
