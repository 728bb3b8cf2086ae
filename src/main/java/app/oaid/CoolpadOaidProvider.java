/*
 * Obtains the OAID on Coolpad devices. isSupported checks whether the com.coolpad.deviceidsupport
 * package is installed. requestOaid first tries the coolos.oaid global setting and gives a
 * non-empty value straight to the callback. Otherwise it binds the DeviceIdService through
 * OaidServiceConnector, with a CoolpadOaidFetcher that reads the value from the binder. Both
 * methods check for a missing application context before doing any work.
 */
package app.oaid;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import oaid.OaidCallback;
import oaid.OaidProvider;
import deviceid.OaidServiceConnector;

import logging.AppLog;

/**
 * OAID provider implementation for Coolpad/Coolos devices.
 * Uses the com.coolpad.deviceidsupport service for device identifier retrieval.
 */
public class CoolpadOaidProvider implements OaidProvider {
    public final Context appContext;

    public CoolpadOaidProvider(Context context) {
        // Extract application context from the provided context
        if (context instanceof Application) {
            // An Application is already the application context, so it is kept as is.
            this.appContext = context;
        } else {
            this.appContext = context.getApplicationContext();
        }
    }

    @Override
    public boolean isSupported() {
        if (appContext == null) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is absent; the catch turns that into false.
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo("com.coolpad.deviceidsupport", 0);
            return packageInfo != null;
        } catch (Exception e) {
            // Package not installed
        }
        return false;
    }

    @Override
    public void requestOaid(OaidCallback callback) {
        // With no context or callback the request ends silently, and the callback is never
        // notified.
        if (appContext == null || callback == null) {
            return;
        }

        // Attempt to read OAID from system settings first
        try {
            String storedOaid = Settings.Global.getString(
                    appContext.getContentResolver(), "coolos.oaid");
            // An empty or missing setting falls through to binding the service.
            if (!TextUtils.isEmpty(storedOaid)) {
                AppLog.info("Get oaid from settings: " + storedOaid);
                callback.onSuccess(storedOaid);
                return;
            }
        } catch (Throwable e) {
            // Any failure while reading the setting is logged and also falls through to binding
            // the service.
            AppLog.error(e);
        }

        // Bind to the device ID service
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(new ComponentName(
                "com.coolpad.deviceidsupport",
                "com.coolpad.deviceidsupport.DeviceIdService"));
        // The fetcher gets this provider so it can pass appContext's package name to the service.
        OaidServiceConnector.connect(appContext, serviceIntent, callback, new CoolpadOaidFetcher(this));
    }
}
