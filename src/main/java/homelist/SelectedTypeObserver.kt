package homelist

import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexListHeadComponent
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexListHeadComponent.SelectedType
import valmedex.ai.video.chat.R

/**
 * A type selected from outside the header (a swipe of the pager) becomes the model's selected type
 * and highlights its tab.
 */
class SelectedTypeObserver(
    private val model: ValmeDexListHeadComponent.HeadViewModel,
    private val component: ValmeDexListHeadComponent
) : Observer<SelectedType> {
    override fun onChanged(value: SelectedType) {
        model.selectedType = value
        val tabLayout = component.findView<TabLayout>(R.id.valmedex_home_tab_layout)
        if (tabLayout.selectedTabPosition != value.value) {
            tabLayout.getTabAt(value.value)?.select()
        }
    }
}
