package dialog

import android.view.View

/**
 * The Report row of the more-actions dialog: closes the dialog and opens the report sheet.
 */
class ReportClickListener(private val action: View.OnClickListener, private val dialog: WorkMoreDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        action.onClick(v)
    }
}
