package prefs

import app.prefs.CommonPrefs

/** When the login token is refreshed next. */
object TokenPrefs {
    @JvmStatic
    fun setNextRefreshTime(time: Long) {
        CommonPrefs.putLong("token_next_refresh_time", time)
    }
}
