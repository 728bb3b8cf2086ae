package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import appenv.AppContextHolder

/**
 * Shows short messages as a plain Toast on the main thread. The style argument names the look
 * the caller asks for; a plain Toast has one look, so it is not applied.
 */
object ToastUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    val instance: ToastUtil
        get() = this

    @JvmStatic
    fun show(text: CharSequence?) {
        post(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(styleRes: Int, text: CharSequence?) {
        post(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(styleRes: Int, @StringRes textRes: Int) {
        post(AppContextHolder.getAppContext().getString(textRes), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToast(@StringRes textRes: Int) {
        post(AppContextHolder.getAppContext().getString(textRes), Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToast(text: CharSequence?) {
        post(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToast(styleRes: Int, text: CharSequence?) {
        post(text, Toast.LENGTH_SHORT)
    }

    /** [long] keeps the message up for Toast.LENGTH_LONG. */
    @JvmStatic
    fun showToast(styleRes: Int, text: CharSequence?, long: Boolean) {
        post(text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showText(text: CharSequence?) {
        post(text, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showText(styleRes: Int, text: CharSequence?) {
        post(text, Toast.LENGTH_SHORT)
    }

    /** [long] keeps the message up for Toast.LENGTH_LONG. */
    @JvmStatic
    fun showAlert(styleRes: Int, text: CharSequence?, long: Boolean) {
        post(text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    }

    private fun post(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContextHolder.getAppContext(), text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(AppContextHolder.getAppContext(), text, duration).show() }
        }
    }
}
