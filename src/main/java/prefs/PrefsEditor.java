/*
 * Writes an editor's pending changes synchronously through commit.
 */
package prefs;

import android.content.SharedPreferences;

public final class PrefsEditor {
    private PrefsEditor() {
    }

    public static void commit(SharedPreferences.Editor editor) {
        editor.commit();
    }
}
