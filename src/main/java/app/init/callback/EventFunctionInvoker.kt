/*
 * Captures a module method reference and an EventModel, returning a function that calls that
 * method on any given module.
 */
package app.init.callback

import com.kwai.framework.init.AppInitModule
import event.EventModel
import kotlin.reflect.KFunction2

class EventFunctionInvoker(val function: KFunction2<AppInitModule, EventModel, Unit>, val event: EventModel) : (AppInitModule) -> Unit {
    override fun invoke(module: AppInitModule) {
        function.invoke(module, event)
    }
}
