package app.dialog.adjust

import android.view.View
import com.kwai.library.widget.popup.dialog.KSDialog

/** The app's dialog size: four fifths of the screen's width. */
class DialogLayoutAdjust : KSDialog.Adjust {
    override fun apply(dialog: KSDialog, content: View) {
        val width = content.resources.displayMetrics.widthPixels * 4 / 5
        content.layoutParams = content.layoutParams?.apply { this.width = width }
        content.minimumWidth = width
    }
}
