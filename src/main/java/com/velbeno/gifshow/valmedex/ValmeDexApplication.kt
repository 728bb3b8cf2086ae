package com.velbeno.gifshow.valmedex

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.init.AppForegroundObserver
import app.init.InitModuleRunner
import app.album.support.AlbumBootstrap
import app.album.support.AlbumConfig
import app.startup.lifecycle.ColdStartActivityObserver
import appenv.AppContextHolder
import com.kwai.framework.activitycontext.ActivityContext
import com.kwai.framework.init.AppInitModule
import com.velbeno.login.util.LoginInitModule
import device.OaidUtil

/**
 * The app: fills the app globals, registers the init modules and runs their start work, reads
 * the device's OAID, follows its activities (ActivityContext, with the cold-start observer) and
 * follows the app between foreground and background. Services are looked up lazily through
 * ServiceLocator's IOC tables, so nothing is registered there.
 */
class ValmeDexApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.appContext = this
        AppContextHolder.context = this
        registerActivityLifecycleCallbacks(ActivityContext.getInstance())
        ActivityContext.getInstance().registerLifecycleCallback(coldStartObserver)

        InitModuleRunner.register(ValmeDexInitModule())
        InitModuleRunner.register(LoginInitModule())
        InitModuleRunner.run(AppInitModule::initAnalytics)
        // The home page tracks its opening and follows links once the OAID read has ended.
        OaidUtil.fetch(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundObserver)

        // The album SDK, whose camera entry picks images for the pages' post bridge.
        AlbumBootstrap.initialize(this, AlbumConfig())
    }

    companion object {
        /** One per process, like ActivityContext, so a re-created application registers it once. */
        private val coldStartObserver = ColdStartActivityObserver()
    }
}
