/*
 * Stateless singleton that calls onBackground on the module it receives.
 */
package app.init.callback

import com.kwai.framework.init.AppInitModule

object OnBackgroundAdapter : (AppInitModule) -> Unit {
    override fun invoke(module: AppInitModule) {
        module.onBackground()
    }

}
