package config

import app.prefs.CommonPrefs

/**
 * Whether the home tab fetches the home info on resume: the stored switch "home_info_enable", on
 * unless turned off.
 */
object FeatureConfig {
    fun isEnabled(): Boolean = CommonPrefs.getBoolean("home_info_enable", true)
}
