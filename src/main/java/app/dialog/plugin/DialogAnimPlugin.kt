/*
 * Starts the card invisible, then fades it to full opacity over 200 milliseconds once applied.
 */
package app.dialog.plugin

import android.view.View
import com.kwai.library.widget.popup.dialog.KSDialog

/** Fades the dialog's card in. */
class DialogAnimPlugin : KSDialog.Adjust {
    override fun apply(dialog: KSDialog, content: View) {
        content.alpha = 0f
        content.animate().alpha(1f).setDuration(200).start()
    }
}
