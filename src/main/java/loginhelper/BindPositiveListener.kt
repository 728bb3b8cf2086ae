package loginhelper

import android.content.DialogInterface
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.login.util.MobileBindChecker

/** "Continue binding" of the bind-phone prompt: the binding is not skipped. */
class BindPositiveListener(
    private val checker: MobileBindChecker,
    private val activity: GifshowActivity,
    private val bindType: IntArray,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        checker.callback?.onBindChecked(false)
    }
}
