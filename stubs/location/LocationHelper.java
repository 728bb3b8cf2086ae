// Stand-in for the vendor location SDK (its map provider can't be had): answers a request with the
// platform's last known location when the app may read it, else with an error, and keeps the last answer.
package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import appenv.AppContextHolder;
import locationcallback.LocationCallback;
import locationmodel.LocationInfo;

public final class LocationHelper {
    private static volatile LocationInfo cached;

    private LocationHelper() {
    }

    public static LocationInfo getCachedLocation(String biz) {
        return cached;
    }

    public static long getLocationTime() {
        LocationInfo location = cached;
        return location == null ? 0 : location.time;
    }

    public static void requestLocationWithProvider(String biz, String scene, String statKey, LocationCallback callback,
                                                   String provider, boolean needAddress, boolean noReGeoCode) {
        request(callback);
    }

    public static void requestLocation(String biz, String updateScene, String alertScene, String statKey,
                                       boolean noReGeoCode, LocationCallback callback) {
        request(callback);
    }

    public static void requestLocationWithTips(String biz, String title, String content, String updateScene,
                                               String alertScene, String statKey, boolean noReGeoCode,
                                               LocationCallback callback) {
        request(callback);
    }

    private static void request(LocationCallback callback) {
        callback.onStart();
        Context context = AppContextHolder.getAppContext();
        Location best = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        if (best == null) {
            callback.onError(-1, "no location");
        } else {
            cached = new LocationInfo(best.getLatitude(), best.getLongitude(), best.getTime());
            callback.onLocationSuccess(true, cached);
        }
        callback.onFinish();
    }
}
