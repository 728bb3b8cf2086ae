// Stand-in for the Yoda JS bridge framework's result of a dynamic bridge (code 1 is success).
package dynamicbridge;

public class BridgeResult {
    public int mResult;
    public String mMessage;
}
