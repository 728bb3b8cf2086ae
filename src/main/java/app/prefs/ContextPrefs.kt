/*
 * Opens the named preferences file through the given context and mode, as a static for Java
 * callers.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

object ContextPrefs {
    @JvmStatic
    fun getPreferences(context: Context, name: String, mode: Int): SharedPreferences =
        context.getSharedPreferences(name, mode)
}
