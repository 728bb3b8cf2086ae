package loginlog

import com.velbeno.utility.KLogger

/** Writes the steps of a login to the log. */
class LoginLogger {
    fun log(message: String) {
        KLogger.info("Login", message)
    }
}
