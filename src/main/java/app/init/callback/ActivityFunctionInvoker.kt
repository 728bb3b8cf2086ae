/*
 * Captures a module method reference and an Activity, returning a function that calls that method
 * on whatever module it is given.
 */
package app.init.callback

import android.app.Activity
import com.kwai.framework.init.AppInitModule
import kotlin.reflect.KFunction2

class ActivityFunctionInvoker(val function: KFunction2<AppInitModule, Activity, Unit>, val activity: Activity) : (AppInitModule) -> Unit {
    override fun invoke(module: AppInitModule) {
        function.invoke(module, activity)
    }
}
