package placeholder

import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import component.BaseCardData
import valmedex.ai.video.chat.R

/**
 * An empty list row, for a view type that shows nothing.
 */
class PlaceholderHolder : ValmeDexRecycleItemComponent<BaseCardData, Any>(BaseCardData()) {
    override fun getLayoutId(): Int = R.layout.valmedex_list_placeholder
}
