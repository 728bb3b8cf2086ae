package dialoglistener

import android.content.DialogInterface

/** A dialog's show listener with nothing to do. */
class EmptyDialogListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
    }
}
