// Stand-in for the Yoda JS bridge framework's answer to a page's "isPad" and "deviceIsLandscape" calls.
package jsbeans;

public class JsScreenResult {
    public int mResult;
    public boolean isLandscape;
    public boolean isPad;
}
