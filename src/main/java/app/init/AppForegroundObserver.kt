package app.init

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.init.callback.OnBackgroundAdapter
import app.init.callback.OnForegroundAdapter
import com.kwai.framework.init.AppInitModule

/**
 * Tells the init modules when the app comes to the foreground (where stale config is fetched
 * again) and when it goes to the background.
 */
object AppForegroundObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        InitModuleRunner.run(OnForegroundAdapter)
        InitModuleRunner.run(AppInitModule::fetchConfigIfStale)
    }

    override fun onStop(owner: LifecycleOwner) {
        InitModuleRunner.run(OnBackgroundAdapter)
    }
}
