package startup

import android.annotation.SuppressLint
import app.service.ServiceLocator
import app.upload.valmedex.PlatformConfigApi
import appenv.AppContextHolder
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.utility.KLogger
import app.prefs.SwitchStore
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
        (ServiceLocator.get(-1511869434) as PlatformConfigApi)
            .getPlatformConfig(QCurrentUser.me().id, AppContextHolder.DEVICE_ID, "android")
            .subscribeOn(AppSchedulers.background())
            .subscribe(
                {
                    extendVersions = it.body()?.extendModelVersions.orEmpty().toSet()
                    extendInCreatePage = it.body()?.extendInCreatePage ?: false
                    it.body()?.let { config -> SwitchStore.save("valmedex_pay_reward_enable", config.payRewardEnabled) }
                    lastFetchTime = System.currentTimeMillis()
                },
                { KLogger.info("ModelVersionChecker", "fetch failed: ${it.message}") }
            )
    }

    /** Model versions whose videos can be extended; empty until the platform config is fetched. */
    @Volatile
    private var extendVersions: Set<String> = emptySet()

    /** The model-version gate is on once the platform config named versions. */
    @JvmStatic
    fun isEnabled(): Boolean = extendVersions.isNotEmpty()

    /** Whether works of [version] can be extended. */
    @JvmStatic
    fun isSupported(version: String?): Boolean = version != null && version in extendVersions

    @Volatile
    private var extendInCreatePage = false

    /** Whether extension goes through the create page's own extend flow (the platform config's switch). */
    @JvmStatic
    fun isSupported(): Boolean = extendInCreatePage

    @JvmStatic
    fun supportsExtension(version: String?): Boolean = isSupported(version)
}
