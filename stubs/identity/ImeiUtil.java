// Stand-in for the vendor device-id utility. Apps can't read the IMEI (a privileged permission), so it is empty.
package identity;

import android.content.Context;

public final class ImeiUtil {
    private ImeiUtil() {
    }

    public static String getImei(Context context) {
        return "";
    }
}
