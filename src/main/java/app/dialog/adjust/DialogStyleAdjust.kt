package app.dialog.adjust

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.kwai.library.widget.popup.dialog.KSDialog

/** The app's dialog look: a dark card with rounded corners over a clear window. */
class DialogStyleAdjust : KSDialog.Adjust {
    override fun apply(dialog: KSDialog, content: View) {
        val radius = 16 * content.resources.displayMetrics.density
        content.background = GradientDrawable().apply {
            setColor(Color.parseColor("#1F1F1F"))
            cornerRadius = radius
        }
        content.rootView.background = ColorDrawable(Color.TRANSPARENT)
    }
}
