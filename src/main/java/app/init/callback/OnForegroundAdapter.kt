/*
 * Stateless singleton that calls onForeground on the module it receives.
 */
package app.init.callback

import com.kwai.framework.init.AppInitModule

object OnForegroundAdapter : (AppInitModule) -> Unit {
    override fun invoke(module: AppInitModule) {
        module.onForeground()
    }
}
