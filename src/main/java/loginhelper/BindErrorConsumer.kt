package loginhelper

import com.velbeno.login.util.LoginUtil
import com.velbeno.login.util.MobileBindChecker
import io.reactivex.functions.Consumer

/** A failed bind check: a network failure is shown, and the checker's callback hears of the error. */
class BindErrorConsumer(private val checker: MobileBindChecker) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LoginUtil.handleNetworkError(error)
        checker.callback?.onError(error)
    }
}
