package loginhelper

import android.content.DialogInterface
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.login.util.MobileBindChecker

/** The bind-phone prompt is gone, however it closed: the checker no longer holds its result. */
class BindDismissListener(
    private val checker: MobileBindChecker,
    private val bindType: IntArray,
    private val activity: GifshowActivity,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        checker.bindCheckResult = null
    }
}
