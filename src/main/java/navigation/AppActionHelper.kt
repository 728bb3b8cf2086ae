package navigation

import android.content.Context
import component.Callbacks

/**
 * Runs an app action with the context it needs.
 */
object AppActionHelper {
    @JvmStatic
    fun runAction(context: Context, action: Callbacks.ActionListener<Context>) {
        action.onAction(context)
    }
}
