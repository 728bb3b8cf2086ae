package notice

import toast.ToastUtil
import valmedex.ai.video.chat.R

/** Tells the user of an error. */
object ErrorNotice {
    @JvmStatic
    fun show(message: String) {
        ToastUtil.show(R.style.valmedex_toast_warning, message)
    }
}
