package app.init

import com.kwai.framework.init.AppInitModule

/**
 * Holds the app's init modules in priority order and applies a callback (the app.init.callback
 * adapters, or a module member) to each of them.
 */
object InitModuleRunner {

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
}
