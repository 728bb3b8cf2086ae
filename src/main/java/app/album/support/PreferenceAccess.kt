/*
 * Declares listing every key in a SharedPreferences and opening a named preference file from a
 * Context with a mode.
 */
package app.album.support

import android.content.Context
import android.content.SharedPreferences

interface PreferenceAccess {
    fun getAllKeys(prefs: SharedPreferences): Set<String>

    fun openPreferences(context: Context, name: String, mode: Int): SharedPreferences
}
