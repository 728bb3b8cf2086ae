/*
 * Reacts to a new selected-type value by redrawing the four head tabs, writing the value back into
 * the component's view model and telling the host listener which SelectedType was chosen. Nothing
 * happens when the value equals the host's selectedValue. Otherwise all buttons are cleared first
 * and then one is selected, so exactly one tab ends up selected for a known value and none for an
 * unknown one.
 */
package valmedex.mywork.ui

import android.graphics.Typeface
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.assets.item.ValmeDexMyWorkListHeadComponent

class HeadTabObserver<T>(
    private val host: ValmeDexMyWorkListHeadComponent.Host,
    private val component: ValmeDexMyWorkListHeadComponent
) : Observer<T> {
    override fun onChanged(newValue: T) {
        // The observed value must be an Int; any other type fails this cast with a
        // ClassCastException.
        val selectedType: Int = newValue as Int
        if (selectedType == host.selectedValue.value) {
            return
        }
        // All tabs are reset before one is selected, so a tab left selected by an earlier change
        // is cleared.
        component.btnAll.isSelected = false
        component.btnVideo.isSelected = false
        component.btnImage.isSelected = false
        component.btnCollect.isSelected = false

        component.btnAll.typeface = Typeface.DEFAULT
        component.btnVideo.typeface = Typeface.DEFAULT
        component.btnImage.typeface = Typeface.DEFAULT
        component.btnCollect.typeface = Typeface.DEFAULT

        if (selectedType == ValmeDexMyWorkListHeadComponent.SelectedType.ALL.value) {
            component.btnAll.isSelected = true
            component.viewModel.selectedType.value = ValmeDexMyWorkListHeadComponent.SelectedType.ALL.value
            component.viewModel.selectType(ValmeDexMyWorkListHeadComponent.SelectedType.ALL)
        } else if (selectedType == ValmeDexMyWorkListHeadComponent.SelectedType.VIDEO.value) {
            component.btnVideo.isSelected = true
            component.viewModel.selectedType.value = ValmeDexMyWorkListHeadComponent.SelectedType.VIDEO.value
            component.viewModel.selectType(ValmeDexMyWorkListHeadComponent.SelectedType.VIDEO)
        } else if (selectedType == ValmeDexMyWorkListHeadComponent.SelectedType.IMAGE.value) {
            component.btnImage.isSelected = true
            component.viewModel.selectedType.value = ValmeDexMyWorkListHeadComponent.SelectedType.IMAGE.value
            component.viewModel.selectType(ValmeDexMyWorkListHeadComponent.SelectedType.IMAGE)
        } else if (selectedType == ValmeDexMyWorkListHeadComponent.SelectedType.COLLECT.value) {
            component.btnCollect.isSelected = true
            component.viewModel.selectedType.value = ValmeDexMyWorkListHeadComponent.SelectedType.COLLECT.value
            component.viewModel.selectType(ValmeDexMyWorkListHeadComponent.SelectedType.COLLECT)
        }

        // The raw Int is mapped back to its enum; for a value matching no SelectedType, type stays
        // null and the host listener is not called.
        var type: ValmeDexMyWorkListHeadComponent.SelectedType? = null
        for (value in ValmeDexMyWorkListHeadComponent.SelectedType.values()) {
            if (value.value == selectedType) {
                type = value
                break
            }
        }
        type?.let { host.listener?.onSelected(it) }
    }
}
