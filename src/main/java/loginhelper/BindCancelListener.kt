package loginhelper

import android.content.DialogInterface
import com.velbeno.login.util.MobileBindChecker

/** The bind-phone prompt closed by a touch outside it: the binding is skipped. */
class BindCancelListener(private val checker: MobileBindChecker) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        checker.callback?.onBindChecked(true)
    }
}
