// Stand-in for the vendor region utility: the country of the SIM card, else of the device's locale.
package region;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import appenv.AppContextHolder;

public final class RegionUtil {
    private RegionUtil() {
    }

    public static String getCountryCode() {
        TelephonyManager manager = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? null : manager.getSimCountryIso();
        return country == null || country.isEmpty() ? Locale.getDefault().getCountry() : country;
    }
}
