package app.prefs;

import android.content.SharedPreferences;

/** Writes a preferences edit without waiting for the disk. */
public final class EditorCompat {
    private EditorCompat() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    /** Writes the edit at once; true when it reached the disk. */
    public static boolean commit(SharedPreferences.Editor editor) {
        return editor.commit();
    }
}
