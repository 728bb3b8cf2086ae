package homebottombar

import android.view.View

/**
 * Swallows a tap so it does not reach the views behind.
 */
object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
