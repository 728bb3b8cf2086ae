package toolkit

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Touch feedback for plain views. */
object ViewUtil {
    private const val PRESSED_ALPHA = 0.5f

    /** Dims [view] while a finger is down on it; its click handling is unchanged. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyPressEffect(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
