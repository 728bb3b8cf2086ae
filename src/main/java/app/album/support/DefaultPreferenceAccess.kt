/*
 * Implements PreferenceAccess by taking key names from the map that SharedPreferences.getAll
 * returns, and by opening named preference files through ContextPrefs.getPreferences with the
 * given mode.
 */
package app.album.support

import android.content.Context
import android.content.SharedPreferences
import app.prefs.ContextPrefs

class DefaultPreferenceAccess : PreferenceAccess {
    override fun getAllKeys(sp: SharedPreferences): Set<String> = sp.all.keys

    override fun openPreferences(context: Context, name: String, mode: Int): SharedPreferences {
        return ContextPrefs.getPreferences(context, name, mode)
    }
}
