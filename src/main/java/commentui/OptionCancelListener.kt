package commentui

import android.view.View

/** The cancel row: closes the options. */
class OptionCancelListener(private val dialog: CommentOptionDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
