package app.download

import android.app.Activity
import android.content.Context
import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.util.rx.RxBus
import login.LoginEvent

/**
 * The login gate for user actions: an action runs at once for a logged-in user; otherwise the
 * login page opens and the action runs after the login succeeds (a LoginEvent on the bus).
 */
object RequestDispatcher {
    /** Opens the login page (set by the login module); without it, the action waits. */
    @JvmStatic
    var loginPage: ((Context) -> Unit)? = null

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
        val host = context as? Activity ?: ApiHelper.activityAtomicReference ?: context
        loginPage?.invoke(host)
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
            val host = context as? Activity ?: ApiHelper.activityAtomicReference ?: context
            loginPage?.invoke(host)
        }
    }

    @JvmStatic
    fun dispatch(context: Context, action: Runnable) {
        dispatch(context) { action.run() }
    }

    @JvmStatic
    fun runWithLogin(context: Context, action: () -> Unit) {
        dispatch(context, action)
    }
}
