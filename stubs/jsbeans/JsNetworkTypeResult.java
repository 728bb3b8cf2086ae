// Stand-in for the Yoda JS bridge framework's answer to a page's "getNetworkType" call.
package jsbeans;

public class JsNetworkTypeResult {
    public int mResult;
    public String mNet;
}
