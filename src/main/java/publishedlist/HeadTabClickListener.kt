/*
 * Handles taps on the three tabs of the published-list head: it works out which button was tapped,
 * tells the model's listener the chosen type, and then moves the head's highlight to that type's
 * value.
 */
package publishedlist

import android.view.View
import com.velbeno.gifshow.valmedex.my.published.item.ValmeDexMyPublishedListHeadComponent

class HeadTabClickListener(
    private val selectionHolder: ValmeDexMyPublishedListHeadComponent.ListHeadModel,
    private val headComponent: ValmeDexMyPublishedListHeadComponent
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no listener attached, the tap does nothing, not even a change in highlight.
        val listener = selectionHolder.listener ?: return
        // A tap on the tab that is already selected is ignored, so the listener only hears real
        // changes.
        if (view.isSelected()) {
            return
        }
        // A view that is none of the three buttons falls through every branch without any effect.
        if (view == headComponent.mBtnAll) {
            listener.onSelected(ValmeDexMyPublishedListHeadComponent.SelectedType.ALL)
            headComponent.updateSelection(ValmeDexMyPublishedListHeadComponent.SelectedType.ALL.value)
        } else if (view == headComponent.mBtnWork) {
            listener.onSelected(ValmeDexMyPublishedListHeadComponent.SelectedType.WORK)
            headComponent.updateSelection(ValmeDexMyPublishedListHeadComponent.SelectedType.WORK.value)
        } else if (view == headComponent.mBtnSkit) {
            listener.onSelected(ValmeDexMyPublishedListHeadComponent.SelectedType.SKIT)
            headComponent.updateSelection(ValmeDexMyPublishedListHeadComponent.SelectedType.SKIT.value)
        }
    }
}
