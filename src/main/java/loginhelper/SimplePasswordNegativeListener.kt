package loginhelper

import android.view.View
import com.kwai.library.widget.popup.dialog.KSDialog
import com.velbeno.login.util.AccountTextUtils

/** "Change it" of the simple-password warning. */
class SimplePasswordNegativeListener(private val callback: AccountTextUtils.SimplePasswordCallback) : KSDialog.OnClickListener {
    override fun onClick(dialog: KSDialog, view: View) {
        callback.onCancel()
    }
}
