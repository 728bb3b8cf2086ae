/*
 * Startup module: initAnalytics starts AppsFlyer, sets the tracking device id, records the
 * first-open time once and fetches the model version; fetchConfigIfStale fetches again only after
 * the interval has passed.
 */
package com.velbeno.gifshow.valmedex

import appenv.AppContextHolder
import com.appsflyer.AppsFlyerLib
import com.kwai.framework.init.AppInitModule
import app.prefs.CommonPrefs
import app.prefs.SwitchStore
import startup.ModelVersionChecker
import tracking.TrackIdentity
import attribution.ConversionListener

class ValmeDexInitModule : AppInitModule() {

    override fun getPriority(): Int {
        return 0
    }

    override fun fetchConfigIfStale() {
        val currentTime = System.currentTimeMillis()
        val storedInterval = SwitchStore.prefs.getInt("valmedex_switch_fetch_interval", 0)
        // A stored value of zero or less, or none stored, falls back to 10 minutes; e.g. 15 gives
        // 15 * 60 * 1000 = 900000 ms.
        val intervalMinutes = if (storedInterval <= 0) {
            10
        } else {
            storedInterval
        }
        val intervalMs = intervalMinutes * 60 * 1_000

        // 超过间隔时间则重新拉取
        if (currentTime - ModelVersionChecker.lastFetchTime >= intervalMs) {
            ModelVersionChecker.fetch()
        }

    }

    override fun initAnalytics() {
        val appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY"
        val application = AppContextHolder.getAppContext()
        AppsFlyerLib.getInstance().init(
            appsFlyerKey,
            ConversionListener(),
            application
        )

        AppsFlyerLib.getInstance().start(application)
        AppsFlyerLib.getInstance().setDebugLog(false)

        TrackIdentity.setDeviceId(AppContextHolder.DEVICE_ID)

        // 0 means no time stored yet, so only the first run writes it.
        if (CommonPrefs.getLong("first_open_time", 0L) == 0L) {
            CommonPrefs.putValue("first_open_time", System.currentTimeMillis())
        }

        ModelVersionChecker.fetch()
    }
}
