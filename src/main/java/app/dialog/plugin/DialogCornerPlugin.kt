/*
 * Replaces the card's background with a white shape whose corner radius is 12 dp, converted to
 * pixels by screen density.
 */
package app.dialog.plugin

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.kwai.library.widget.popup.dialog.KSDialog

/** Gives the dialog's card rounded corners. */
class DialogCornerPlugin : KSDialog.Adjust {
    override fun apply(dialog: KSDialog, content: View) {
        content.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // At a density of 3.0, the radius is 36 pixels.
            cornerRadius = 12 * content.resources.displayMetrics.density
        }
    }
}
