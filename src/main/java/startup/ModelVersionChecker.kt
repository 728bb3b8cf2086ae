package startup

import android.annotation.SuppressLint
import app.service.ServiceLocator
import app.upload.valmedex.PlatformConfigApi
import appenv.AppContextHolder
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.utility.KLogger
import devconfig.HostSettings
import scheduler.AppSchedulers

/**
 * Keeps the platform config (the model versions and switches the server hands the app) fresh:
 * [fetch] asks the server for it, and [lastFetchTime] is when the last answer came.
 */
object ModelVersionChecker {
    @Volatile
    @JvmStatic
    var lastFetchTime = 0L
        private set

    @SuppressLint("CheckResult")
    @JvmStatic
    fun fetch() {
        // With no server host set there is no server to ask.
        if (HostSettings.getCustomHost().isEmpty()) {
            return
        }
        (ServiceLocator.get(-1511869434) as PlatformConfigApi)
            .getPlatformConfig(QCurrentUser.me().id, AppContextHolder.DEVICE_ID, "android")
            .subscribeOn(AppSchedulers.background())
            .subscribe(
                { lastFetchTime = System.currentTimeMillis() },
                { KLogger.info("ModelVersionChecker", "fetch failed: ${it.message}") }
            )
    }
}
