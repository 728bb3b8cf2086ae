// Stand-in for the Yoda JS bridge framework's answer to a page's "getAppInfo" call: the app, its user and device.
package jsbeans;

public class JsAppInfoResult {
    public int mResult;
    public String mKpn;
    public String mKpf;
    public String mUserId;
    public String mDeviceId;
    public String mC;
    public String mVer;
    public String mAppVer;
    public String mLanguage;
    public String mCountryCode;
    public String mBundleId;
}
