package loginhelper

import android.content.DialogInterface
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.login.util.MobileBindChecker

/** "Cancel" of the bind-phone prompt: the user skips the binding. */
class BindNegativeListener(
    private val checker: MobileBindChecker,
    private val activity: GifshowActivity,
    private val bindType: IntArray,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        checker.callback?.onBindChecked(true)
    }
}
