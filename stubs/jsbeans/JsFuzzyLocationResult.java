// Stand-in for the Yoda JS bridge framework's answer to a page's coarse location request.
package jsbeans;

public class JsFuzzyLocationResult {
    public int mResult;
    public double latitude;
    public double longitude;
}
