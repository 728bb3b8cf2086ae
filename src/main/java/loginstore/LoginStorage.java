package loginstore;

import android.content.Context;
import android.content.SharedPreferences;

import appenv.AppContextHolder;

/**
 * Login state kept in the app's preferences.
 */
public final class LoginStorage {
    private LoginStorage() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static long getLastRefreshTime() {
        return prefs().getLong("last_refresh_time", 0L);
    }

    public static void setLastRefreshTime(long time) {
        prefs().edit().putLong("last_refresh_time", time).apply();
    }

    public static void setQuickLoginToken(String token) {
        prefs().edit().putString("quick_login_token", token).apply();
    }

    public static void setQuickLoginTokenExpireTime(long time) {
        prefs().edit().putLong("quick_login_token_expire_time", time).apply();
    }

    public static void saveTokens(String passToken, String apiServiceToken, boolean oneKey) {
        prefs().edit().putString("pass_token", passToken).putString("api_service_token", apiServiceToken)
                .putBoolean("one_key_login", oneKey).apply();
    }

    public static void setLoginType(int loginType) {
        prefs().edit().putInt("login_type", loginType).apply();
    }

    /** Forgets everything a login stored (logout). */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
