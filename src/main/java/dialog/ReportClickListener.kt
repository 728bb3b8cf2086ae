package dialog

import android.view.View

/**
 * A row of the more-actions dialog (Report, and Download too): closes the dialog, then runs the
 * row's action.
 */
class ReportClickListener(private val action: View.OnClickListener, private val dialog: WorkMoreDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        action.onClick(v)
    }
}
