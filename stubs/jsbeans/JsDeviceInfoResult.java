// Stand-in for the Yoda JS bridge framework's answer to a page's "getDeviceInfo" call on the system bridge.
package jsbeans;

public class JsDeviceInfoResult {
    public int mResult;
    public String mSys;
    public String mMod;
    public String mDeviceName;
    public String mIMEI;
}
