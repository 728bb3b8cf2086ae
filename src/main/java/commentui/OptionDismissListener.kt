package commentui

import android.view.View

/** The action row: closes the options and does the action. */
class OptionDismissListener(private val dialog: CommentOptionDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.confirmListener?.onClick(v)
    }
}
