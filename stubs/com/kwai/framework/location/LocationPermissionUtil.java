// Stand-in for the vendor location SDK's permission checks: the app's location
// permission and whether the GPS is on.
package com.kwai.framework.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import appenv.AppContextHolder;

public final class LocationPermissionUtil {
    private LocationPermissionUtil() {
    }

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBizLocationPermission(String biz) {
        return hasLocationPermission(AppContextHolder.getAppContext());
    }

    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) AppContextHolder.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
