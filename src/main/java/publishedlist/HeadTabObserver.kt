/*
 * Keeps the head's tab highlight in step with an observed selection value, and redraws only when
 * that value differs from the model's selectedType.
 */
package publishedlist

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.my.published.item.ValmeDexMyPublishedListHeadComponent

class HeadTabObserver(
    private val headViewModel: ValmeDexMyPublishedListHeadComponent.ListHeadModel,
    private val headComponent: ValmeDexMyPublishedListHeadComponent
) : Observer<Int> {
    override fun onChanged(value: Int) {
        // The !! throws if selectedType holds null when a change arrives.
        val selectedType = headViewModel.selectedType.value!!
        if (value != selectedType) {
            headComponent.updateSelection(value)
        }
    }
}
