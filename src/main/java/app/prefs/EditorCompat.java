package app.prefs;

import android.content.SharedPreferences;

/** Writes a preferences edit without waiting for the disk. */
public final class EditorCompat {
    private EditorCompat() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
