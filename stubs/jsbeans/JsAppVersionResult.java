// Stand-in for the Yoda JS bridge framework's answer to a page's "installedAppVersion" call.
package jsbeans;

public class JsAppVersionResult {
    public final int mResult = 1;
    public final String mVersion;

    public JsAppVersionResult(String version) {
        mVersion = version;
    }
}
