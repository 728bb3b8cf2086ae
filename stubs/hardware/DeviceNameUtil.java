// Stand-in for the vendor device-name utility: the device's maker and model.
package hardware;

import android.content.Context;
import android.os.Build;

public final class DeviceNameUtil {
    private DeviceNameUtil() {
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
