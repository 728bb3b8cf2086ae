package app.download

import android.app.Activity
import android.content.Context

/**
 * Front of the login gate (RequestDispatcher) for actions of the home screens, and the home
 * activity the login page opens over.
 */
object ApiHelper {

    /** The home activity, host of the login page when an action comes from a plain context. */
    @JvmStatic
    var homeActivity: Activity? = null

    /** The settings drawer may be swiped open only by a logged-in user. */
    @JvmStatic
    fun isDrawerEnabled(): Boolean = RequestDispatcher.isLogin()

    @JvmStatic
    fun dispatch(context: Context, action: Runnable) {
        RequestDispatcher.dispatch(context) { action.run() }
    }

    /** The gate itself, under the name callers reach it by. */
    @JvmField
    val RequestDispatcher = app.download.RequestDispatcher
}
