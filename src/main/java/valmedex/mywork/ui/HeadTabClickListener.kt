/*
 * Turns a click on one of the four head tabs into a write of the matching SelectedType value to
 * the component's view model. It changes no button state itself.
 */
package valmedex.mywork.ui

import android.view.View
import com.velbeno.gifshow.valmedex.assets.item.ValmeDexMyWorkListHeadComponent

class HeadTabClickListener(
    private val host: ValmeDexMyWorkListHeadComponent.Host,
    private val component: ValmeDexMyWorkListHeadComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a host listener, clicks are ignored entirely, so no tab can change.
        if (host.listener == null) {
            return
        }
        // Clicking the tab that is already selected writes nothing, so the same value is not set
        // again.
        if (v.isSelected) {
            return
        }
        if (v == component.btnAll) {
            component.obtainViewModel().selectedType.value =
                ValmeDexMyWorkListHeadComponent.SelectedType.ALL.value
        } else if (v == component.btnVideo) {
            component.obtainViewModel().selectedType.value =
                ValmeDexMyWorkListHeadComponent.SelectedType.VIDEO.value
        } else if (v == component.btnImage) {
            component.obtainViewModel().selectedType.value =
                ValmeDexMyWorkListHeadComponent.SelectedType.IMAGE.value
        } else if (v == component.btnCollect) {
            component.obtainViewModel().selectedType.value =
                ValmeDexMyWorkListHeadComponent.SelectedType.COLLECT.value
        }
    }
}
