package app.prefs

import android.content.Context
import android.content.SharedPreferences
import appenv.AppContextHolder
import storage.PreferenceFactory

/**
 * Switches and numbers kept in the private "VALMEDEX_SWITCH" preferences: the server's config
 * values and the user's own switches (such as the watermark one).
 */
object SwitchStore {

    @JvmStatic
    val prefs: SharedPreferences
        get() = PreferenceFactory.obtain(AppContextHolder.getAppContext(), "VALMEDEX_SWITCH", Context.MODE_PRIVATE)

    @JvmStatic
    fun save(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getSwitch(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun getFloat(key: String, default: Float): Float = prefs.getFloat(key, default)
}
