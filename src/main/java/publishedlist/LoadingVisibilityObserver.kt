/*
 * Shows the head component's container while the observed loading flag is true, and sets it to
 * GONE when the flag is false so it takes no layout space.
 */
package publishedlist

import android.view.View
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.my.published.item.ValmeDexMyPublishedListHeadComponent

class LoadingVisibilityObserver(
    private val headComponent: ValmeDexMyPublishedListHeadComponent
) : Observer<Boolean> {

    override fun onChanged(loading: Boolean) {
        if (loading) {
            headComponent.mLlContainer.setVisibility(View.VISIBLE)
        } else {
            headComponent.mLlContainer.setVisibility(View.GONE)
        }
    }
}
