package app.init

import app.init.callback.OnBackgroundAdapter
import app.init.callback.OnForegroundAdapter
import com.kuaishou.krn.lifecycle.AppLifecycleManager
import com.kwai.framework.init.AppInitModule

/**
 * Holds the app's init modules in priority order and applies a callback (the app.init.callback
 * adapters, or a module member) to each of them. As a listener of AppLifecycleManager it tells them
 * when the app comes to the foreground (where stale config is fetched again) and when it goes to
 * the background.
 */
object InitModuleRunner : AppLifecycleManager.LifecycleListener {

    private val modules = ArrayList<AppInitModule>()

    fun register(module: AppInitModule) {
        // A second application instance in the same process (tests) replaces, not doubles, a module.
        modules.removeAll { it.javaClass == module.javaClass }
        modules.add(module)
        modules.sortBy { it.getPriority() }
    }

    fun run(action: (AppInitModule) -> Unit) {
        modules.forEach(action)
    }

    override fun onForeground() {
        run(OnForegroundAdapter)
        run(AppInitModule::fetchConfigIfStale)
    }

    override fun onBackground() {
        run(OnBackgroundAdapter)
    }
}
