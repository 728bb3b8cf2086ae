package loginconfig

import app.prefs.CommonPrefs

/** Login settings. */
object LoginConfig {
    /** Phone login replaces the full-screen login once the setting is on. */
    @JvmStatic
    fun isPhoneLoginEnabled(): Boolean = CommonPrefs.getBoolean("login_phone_enabled", false)
}
