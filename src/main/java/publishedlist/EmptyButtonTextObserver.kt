/*
 * Switches the empty-state button label between the publish and create strings each time the
 * observed flag changes, writing into the holder's button view, so initViews must run first.
 */
package publishedlist

import androidx.lifecycle.Observer
import valmedex.ai.video.chat.R

class EmptyButtonTextObserver(
    private val owner: EmptyStateHolder
): Observer<Boolean> {
    override fun onChanged(show: Boolean) {
        if (show) {
            owner.buttonTextView.text = owner.getString(R.string.valmedex_go_publish)
        } else {
            owner.buttonTextView.text = owner.getString(R.string.valmedex_go_create)
        }
    }
}
