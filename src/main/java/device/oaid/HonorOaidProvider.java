/*
 * Supplies an OAID through a callback. It reads the global system setting first and falls back to
 * AdvertisingIdProvider when that setting is empty. Outcomes reach the caller only through the
 * callback, and anything thrown along the way is logged and reported as honor not support.
 */
package device.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import oaid.OaidCallback;
import oaid.OaidProvider;

import logging.AppLog;

import advertising.AdvertisingIdInfo;
import advertising.AdvertisingIdProvider;

/**
 * honor oaid 获取
 */
public class HonorOaidProvider implements OaidProvider {

    public final String oaidKey = "oaid";
    public final String limitStateKey = "oaid_limit_state";

    public final Context context;

    /**
     * Not assigned by the shown methods; results go only to the callback.
     */
    public String oaidValue;

    public HonorOaidProvider(Context context) {
        this.context = context;
    }


    @Override
    public boolean isSupported() {
        // Support here means only that a context was given; the device itself is not checked.
        return context != null;
    }

    @Override
    public void requestOaid(OaidCallback callback) {
        // With no context or no callback, the request is dropped and no callback fires.
        if (context == null || callback == null) {
            return;
        }
        try {
            // The limit state is read only for the log line; it never changes the outcome.
            final String isLimitAdTrackingEnabled = Settings.Global.getString(context.getContentResolver(), limitStateKey);
            final String settingsOaid = Settings.Global.getString(context.getContentResolver(), oaidKey);

            AppLog.log("HONOR getAdvertisingIdInfo settings=" + settingsOaid + ", isLimitAdTrackingEnabled=" + isLimitAdTrackingEnabled);
            // A non-empty setting wins at once, and the advertising-id lookup is skipped.
            if (!TextUtils.isEmpty(settingsOaid)) {
                callback.onSuccess(settingsOaid);
                return;
            }

            AdvertisingIdInfo idInfo = AdvertisingIdProvider.getAdvertisingIdInfo(context);
            if(idInfo != null) {
                String oaid = idInfo.id;
                AppLog.log("HONOR getAdvertisingIdInfo id=" + oaid + ", isLimitAdTrackingEnabled=" + idInfo.limitAdTrackingEnabled);

                // An empty id is a failure, named "honor limited" when limiting is on.
                if (!TextUtils.isEmpty(oaid)) {
                    callback.onSuccess(oaid);
                } else {
                    callback.onFailure(idInfo.limitAdTrackingEnabled ? "honor limited" : "honor empty id");
                }

            } else {
                // A null info object is reported the same way as an exception.
                callback.onFailure("honor not support");
            }
        } catch (Throwable e) {
            // Catching Throwable also covers a throw from onSuccess itself, and that case then
            // reaches onFailure as well.
            AppLog.log("honor getAdvertisingIdInfo Exception: " + e.toString());
            callback.onFailure("honor not support");
        }
    }
}
