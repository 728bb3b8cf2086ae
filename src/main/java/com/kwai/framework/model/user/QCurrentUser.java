package com.kwai.framework.model.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import appenv.AppContextHolder;

/**
 * The signed-in user of this device: the login tokens (set on login) and the profile (id, name,
 * avatar; set from the server's profile by ValmedexUserManager.fetchUserInfo), kept in the app's
 * preferences so that they outlive the process.
 */
public final class QCurrentUser {
    public static final QCurrentUser ME = new QCurrentUser();

    private static final String PREFS = "current_user";

    private QCurrentUser() {
    }

    public static QCurrentUser me() {
        return ME;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs().getString(key, "");
    }

    private void set(String key, String value) {
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    /** Logged in once the login has handed over an API token. */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getApiServiceToken());
    }

    public String getId() {
        return get("id");
    }

    public void setId(String id) {
        set("id", id);
    }

    public String getName() {
        return get("name");
    }

    public void setName(String name) {
        set("name", name);
    }

    public String getAvatar() {
        return get("avatar");
    }

    public void setAvatar(String avatar) {
        set("avatar", avatar);
    }

    public String getApiServiceToken() {
        return get("api_service_token");
    }

    public void setApiServiceToken(String token) {
        set("api_service_token", token);
    }

    public void setH5ServiceToken(String token) {
        set("h5_service_token", token);
    }

    public void setTokenClientSalt(String salt) {
        set("token_client_salt", salt);
    }

    public String getPassToken() {
        return get("pass_token");
    }

    public void setPassToken(String token) {
        set("pass_token", token);
    }

    public void setPreUserId(String preUserId) {
        set("pre_user_id", preUserId);
    }
}
