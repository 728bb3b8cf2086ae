/*
 * Reads typed values straight from one SharedPreferences instance and writes them through
 * EditorCompat.apply. Before each write it calls the listener registered under that key. The
 * listener map starts null and is never created here, so notifications happen only after some
 * caller assigns it. putValue picks a typed setter by the value's runtime type and handles Float
 * inline.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import appenv.AppContextHolder
import java.util.concurrent.ConcurrentHashMap
import storage.PreferenceFactory

/**
 * Wrapper over the private "VALMEDEX_COMMON" preferences that tells a per-key listener about each
 * write.
 */
object CommonPrefs {

    val prefs: SharedPreferences =
        PreferenceFactory.obtain(AppContextHolder.getAppContext(), "VALMEDEX_COMMON", Context.MODE_PRIVATE)

    /**
     * While null, notifyListeners does nothing. When set, it holds at most one listener per key,
     * and the listener's value type is not checked against what is written.
     */
    var listeners: ConcurrentHashMap<String, ValueListener<*>>? = null

    interface ValueListener<T> {
        fun onChanged(value: T)
    }

    fun <T> notifyListeners(key: String, value: T) {
        // The cast is unchecked because of erasure, so onChanged receives whatever type the put
        // call passed.
        listeners?.get(key)?.let {
            (it as ValueListener<T>).onChanged(value)
        }
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return prefs.getBoolean(key, default)
    }

    fun getInt(key: String, default: Int): Int {
        return prefs.getInt(key, default)
    }

    fun getLong(key: String, default: Long): Long {
        return prefs.getLong(key, default)
    }

    fun getString(key: String, default: String?): String {
        // A missing key or stored null with a null default yields an empty string, never null.
        return prefs.getString(key, default) ?: ""
    }

    fun putString(key: String, value: String?) {
        // The listener hears the new value before edit() is even called, so reading prefs inside
        // onChanged still returns the old value.
        notifyListeners(key, value)
        EditorCompat.apply(prefs.edit().putString(key, value))
    }

    fun putBoolean(key: String, value: Boolean) {
        notifyListeners(key, value)
        EditorCompat.apply(prefs.edit().putBoolean(key, value))
    }

    fun putInt(key: String, value: Int) {
        notifyListeners(key, value)
        EditorCompat.apply(prefs.edit().putInt(key, value))
    }

    fun putLong(key: String, value: Long) {
        notifyListeners(key, value)
        EditorCompat.apply(prefs.edit().putLong(key, value))
    }

    /**
     * Example: putValue(k, 3) goes to putInt and putValue(k, 3L) to putLong. A Double or a null
     * value falls to else and throws IllegalArgumentException.
     */
    fun <T> putValue(key: String, value: T) {
        when (value) {
            is Boolean -> {
                putBoolean(key, value)
            }

            is Int -> {
                putInt(key, value)
            }

            is Long -> {
                putLong(key, value)
            }

            is String -> {
                putString(key, value)
            }

            is Float -> {
                // Float has no typed setter here, so it notifies and then writes inline, in the
                // same order as the others.
                notifyListeners(key, value)
                EditorCompat.apply(prefs.edit().putFloat(key, value))
            }

            else -> throw IllegalArgumentException("value type not support")
        }
    }

}
