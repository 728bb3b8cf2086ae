package dialog

import android.view.View

/**
 * The Download row of the more-actions dialog: closes the dialog and downloads the work.
 */
class DownloadClickListener(private val action: View.OnClickListener, private val dialog: WorkMoreDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        action.onClick(v)
    }
}
