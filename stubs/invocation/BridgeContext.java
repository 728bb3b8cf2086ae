// Stand-in for the Yoda JS bridge framework's call context (namespace and command of the call, and the business and
// page the calling page reports).
package invocation;

public class BridgeContext {
    public String namespace;
    public String command;
    public String bizId;
    public String pageSource;

    public String getBizId() {
        return bizId;
    }

    public String getPageSource() {
        return pageSource;
    }
}
