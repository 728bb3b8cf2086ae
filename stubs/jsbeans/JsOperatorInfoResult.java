// Stand-in for the Yoda JS bridge framework's answer to a page's "getSimOperatorInfo" call.
package jsbeans;

public class JsOperatorInfoResult {
    public String networkOperatorType;
    public String simOperatorType;
}
