package app.valmedex.skit

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexHomeListWorkItemComponent
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

/**
 * Redraws the star state of a card (skit or work card) when its item says it changed.
 */
class SkitItemUpdateListener(
    private val holder: ValmeDexRecycleItemComponent<*, *>,
    private val data: ValmeDexSkitWorkMixData,
    private val position: Int
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) {
            return
        }
        when (holder) {
            is SkitWorkItemHolder -> holder.updateLikeState(data, position)
            is ValmeDexHomeListWorkItemComponent -> holder.updateLikeState(data, position)
        }
    }
}
