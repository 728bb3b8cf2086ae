/*
 * Captures a HomeCreateInitModule method reference with an Activity and a possibly null Bundle,
 * and replays that call on whatever module it is invoked with.
 */
package app.init.callback

import android.app.Activity
import android.os.Bundle
import com.kwai.framework.init.HomeCreateInitModule
import kotlin.reflect.KFunction3

class ModuleCreateInvoker(val function: KFunction3<HomeCreateInitModule, Activity, Bundle?, Unit>, val activity: Activity, val bundle: Bundle?) : (HomeCreateInitModule) -> Unit {
    override fun invoke(module: HomeCreateInitModule) {
        function.invoke(module, activity, bundle)
    }


}
