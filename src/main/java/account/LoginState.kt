package account

import com.kwai.framework.model.user.QCurrentUser

/** Whether a user is logged in on this device. */
object LoginState {
    @JvmStatic
    fun isLoggedIn(): Boolean = QCurrentUser.me().isLogined
}
