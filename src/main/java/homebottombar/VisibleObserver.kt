/*
 * Turns the bar's visible flag into its view's visibility.
 */
package homebottombar

import android.view.View
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.main.ValmeDexHomeBottomBar

/**
 * Shows or hides the whole bar.
 */
class VisibleObserver(private val bar: ValmeDexHomeBottomBar) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // False uses GONE rather than INVISIBLE, so the hidden bar frees its layout space.
        bar.itemView.visibility = if (value) View.VISIBLE else View.GONE
    }
}
