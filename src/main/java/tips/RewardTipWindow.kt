package tips

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A tip bubble shown under an anchor view: a container for the tip's content, framed in the accent
 * colour, in a PopupWindow that closes on an outside tap.
 */
class RewardTipWindow(activity: Activity) {

    val context: Context = activity

    val root = FrameLayout(activity)

    val container = FrameLayout(activity)

    lateinit var contentView: View

    val window = PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    private val frame = GradientDrawable()

    init {
        val padding = (2 * activity.resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        frame.cornerRadius = 8 * activity.resources.displayMetrics.density
        root.background = frame
        root.addView(container)
        window.isOutsideTouchable = true
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setAccentColor(color: Int) {
        frame.setColor(color)
    }

    fun isShowing(): Boolean = window.isShowing

    fun dismiss() {
        window.dismiss()
    }
}
