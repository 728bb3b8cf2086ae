/*
 * Provides static accessors over one SharedPreferences file named PRIVACY_KIT in private mode,
 * obtained through PreferenceFactory with the application context from AppContextHolder. Each
 * getter returns the stored value or the given default, and each putter opens an editor, sets one
 * key and finishes through EditorCompat.apply.
 */
package privacy;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.EditorCompat;
import appenv.AppContextHolder;
import storage.PreferenceFactory;

public class PrivacyPreferences {
    /**
     * Every call goes back to PreferenceFactory; no instance is cached in this class.
     */
    public static SharedPreferences getPrefs() {
        return PreferenceFactory.obtain(AppContextHolder.getContext(), "PRIVACY_KIT", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /**
     * Boxes the primitive result with Boolean.valueOf, so the returned Boolean is never null.
     */
    public static Boolean getBoolean(String key, boolean defValue) {
        return Boolean.valueOf(getPrefs().getBoolean(key, defValue));
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        EditorCompat.apply(edit);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, value);
        EditorCompat.apply(edit);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putInt(key, value);
        EditorCompat.apply(edit);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putLong(key, value);
        EditorCompat.apply(edit);
    }
}
