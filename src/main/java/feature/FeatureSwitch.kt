package feature

import app.prefs.CommonPrefs

/** Switches of optional behaviour, read from the preferences (set by the server config or a test). */
object FeatureSwitch {
    const val KEY_ENABLED = "feature_switch_enabled"

    @JvmStatic
    fun isEnabled(): Boolean = CommonPrefs.getBoolean(KEY_ENABLED, false)
}
