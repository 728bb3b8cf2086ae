package loginhelper

import android.view.View
import com.kwai.library.widget.popup.dialog.KSDialog
import com.velbeno.login.util.AccountTextUtils

/** "Continue" of the simple-password warning: keeps the password. */
class SimplePasswordPositiveListener(private val callback: AccountTextUtils.SimplePasswordCallback) : KSDialog.OnClickListener {
    override fun onClick(dialog: KSDialog, view: View) {
        callback.onContinue()
    }
}
