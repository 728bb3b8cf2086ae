/*
 * Holds the current Application and the build's fixed identity strings. The Application is found
 * by reflection when the class loads, and the version name and Android id are read from it once at
 * that point. Each getter repeats the lookup and swaps in a different Application if one turns up.
 * If the class loads before an Application exists, appContext starts null, and versionName and
 * deviceId stay empty for the life of the class.
 */
package appenv;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * The running Application and the app's identity values, read from the system when this class
 * loads.
 */
public final class AppContextHolder {
    public static final String TAG = "AppContextHolder";
    public static final String kpn = "VALMEDEX";
    public static final String channel = "GOOGLE_PLAY";
    public static final String CHANNEL = channel;
    public static final String SID = "valmedex.api";
    public static final String model = Build.MODEL;
    public static final String systemVersion = Build.VERSION.RELEASE;

    public static Application appContext = currentApplication();
    public static Context context = appContext;
    /**
     * Static fields initialize in order, so this must follow appContext, which it reads.
     */
    public static final String versionName = readVersionName();
    @SuppressLint("HardwareIds")
    public static final String deviceId = appContext == null ? ""
            : String.valueOf(Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
    public static final String DEVICE_ID = deviceId;

    private AppContextHolder() {
    }

    public static Application getApplication() {
        Application current = currentApplication();
        // Only a non-null, different Application replaces the stored one, so a failed lookup keeps
        // the last known value.
        if (current != null && current != appContext) {
            appContext = current;
            context = current;
        }
        return appContext;
    }

    public static Application getAppContext() {
        return getApplication();
    }

    public static Application appContext() {
        return getApplication();
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Application get() {
        return getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static boolean isDebug() {
        Application app = getApplication();
        // Reads the manifest's debuggable flag; false when no Application is known.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static Application currentApplication() {
        try {
            // A reflective failure yields null instead of throwing.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String readVersionName() {
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // A null context or a missing package falls into the catch and gives an empty name.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
