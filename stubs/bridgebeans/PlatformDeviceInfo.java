// Stand-in for the Yoda JS bridge framework's answer to a page's "getDeviceInfo" call on the platform bridge (the same
// fields as the system bridge's answer).
package bridgebeans;

import jsbeans.JsDeviceInfoResult;

public class PlatformDeviceInfo extends JsDeviceInfoResult {
}
