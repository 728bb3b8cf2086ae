package toolkit

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * View helpers.
 */
object ViewUtil {
    /** Dims the view while it is pressed; the touch still goes on to its click listener. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyPressEffect(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
