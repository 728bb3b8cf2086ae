package app.download

import android.app.Activity
import android.content.Context
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.login.util.ActivityPendingLaunchUtil
import com.velbeno.login.util.LoginLauncher
import com.velbeno.login.util.LoginResultListener
import login.LoginEvent
import pageparams.PageParams

/**
 * The login gate for user actions: an action runs at once for a logged-in user; otherwise the
 * login page opens and the action runs after the login succeeds (a LoginEvent on the bus).
 */
object RequestDispatcher {
    private var pendingAction: (() -> Unit)? = null

    init {
        RxBus.INSTANCE.toObservable(LoginEvent::class.java, RxBus.ThreadMode.MAIN, false)
            .subscribe {
                val action = pendingAction
                pendingAction = null
                if (isLogin()) {
                    action?.invoke()
                }
            }
    }

    @JvmStatic
    fun isLogin(): Boolean = QCurrentUser.me().isLogined

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    /** Server calls for the user's own data are made only for a logged-in user. */
    @JvmStatic
    fun isEnabled(): Boolean = isLogin()

    @JvmStatic
    fun canRequest(): Boolean = isLogin()

    @JvmStatic
    fun login(context: Context, afterLogin: Runnable?) {
        pendingAction = afterLogin?.let { { it.run() } }
        openLoginPage(context)
    }

    /** Opens the login page unless logged in (or always, with [force]). */
    @JvmStatic
    fun dispatch(activity: Activity, force: Boolean) {
        if (force || !isLogin()) {
            login(activity, null)
        }
    }

    @JvmStatic
    fun dispatch(context: Context, action: () -> Unit) {
        if (isLogin()) {
            action()
        } else {
            pendingAction = action
            openLoginPage(context)
        }
    }

    @JvmStatic
    fun dispatch(context: Context, action: Runnable) {
        dispatch(context) { action.run() }
    }

    /**
     * The full-screen login, over [context]'s activity (or the home activity); its result goes to
     * LoginResultListener, which runs the sign-in's follow-ups (KLLoginHelper) on that page.
     */
    private fun openLoginPage(context: Context) {
        val host = context as? Activity ?: ApiHelper.homeActivity ?: context
        ActivityPendingLaunchUtil.pendingLaunches[KLLoginHelper::class.java.name] =
            ActivityPendingLaunchUtil.PendingLaunch { KLLoginHelper.afterLogin(host) }
        LoginLauncher.launchFullscreenLogin(host, PageParams(), LoginResultListener.INSTANCE)
    }

    @JvmStatic
    fun runWithLogin(context: Context, action: () -> Unit) {
        dispatch(context, action)
    }
}
