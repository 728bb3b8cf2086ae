// Stand-in for the Yoda JS bridge framework's answer to a page's location request.
package jsbeans;

public class JsLocationResult {
    public int mResult;
    public double latitude;
    public double longitude;
    public long locationTime;
}
