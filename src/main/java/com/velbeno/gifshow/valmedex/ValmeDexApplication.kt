package com.velbeno.gifshow.valmedex

import android.app.Application
import app.crash.CrashHandler
import app.init.InitModuleRunner
import app.album.support.AlbumBootstrap
import app.album.support.AlbumConfig
import app.startup.lifecycle.ColdStartActivityObserver
import appenv.AppContextHolder
import com.kwai.framework.activitycontext.ActivityContext
import com.kuaishou.krn.lifecycle.AppLifecycleManager
import com.kwai.framework.init.AppInitModule
import com.velbeno.login.util.LoginInitModule
import crashmonitor.CrashMonitor
import device.OaidUtil

/**
 * The app: fills the app globals, registers the init modules and runs their start work, reads
 * the device's OAID, follows its activities (ActivityContext, with the cold-start observer),
 * follows the app between foreground and background (AppLifecycleManager tells the init modules)
 * and flushes the scene log on a crash (CrashHandler, then the handler before it). Services are
 * looked up lazily through ServiceLocator's IOC tables, so nothing is registered there.
 */
class ValmeDexApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        CrashMonitor.addListener(CrashHandler.INSTANCE)
        AppContextHolder.appContext = this
        AppContextHolder.context = this
        registerActivityLifecycleCallbacks(ActivityContext.getInstance())
        ActivityContext.getInstance().registerLifecycleCallback(coldStartObserver)

        InitModuleRunner.register(ValmeDexInitModule())
        InitModuleRunner.register(LoginInitModule())
        InitModuleRunner.run(AppInitModule::initAnalytics)
        // The home page tracks its opening and follows links once the OAID read has ended.
        OaidUtil.fetch(this)

        // The album SDK, whose camera entry picks images for the pages' post bridge.
        AlbumBootstrap.initialize(this, AlbumConfig())
    }

    companion object {
        /** One per process, like ActivityContext, so a re-created application registers it once. */
        private val coldStartObserver = ColdStartActivityObserver()

        // Once per process too: the process's moves to foreground and background reach the modules.
        init {
            AppLifecycleManager.getInstance().addLifecycleListener(InitModuleRunner)
        }
    }
}
