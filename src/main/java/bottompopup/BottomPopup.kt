package bottompopup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import valmedex.ai.video.chat.R

/**
 * Popup along the bottom of the window; the caller adds its rows to [container].
 */
class BottomPopup(private val activity: Activity) {

    val context: Context = activity

    val container: LinearLayout = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(activity.resources.getColor(R.color.valmedex_bottom_popup_bg))
    }

    private val window = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        // A background lets a touch outside the popup close it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    fun show() {
        showAt(activity.window.decorView)
    }

    /** Shows at the bottom of [anchor]'s window; does nothing while already showing. */
    fun showAt(anchor: View) {
        if (!window.isShowing) {
            window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        }
    }

    fun dismiss() {
        window.dismiss()
    }
}
