// Stand-in for the vendor device-info proxy: operator codes from the telephony service and package lookups from
// the package manager, on the app's context.
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import appenv.AppContextHolder;

public final class DeviceInfoProxy {
    private DeviceInfoProxy() {
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getNetworkOperator() {
        TelephonyManager manager = telephony();
        return manager == null ? null : manager.getNetworkOperator();
    }

    public static String getSimOperator() {
        TelephonyManager manager = telephony();
        return manager == null ? null : manager.getSimOperator();
    }

    public static PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return AppContextHolder.getAppContext().getPackageManager().getPackageInfo(packageName, flags);
    }
}
