package com.velbeno.gifshow.valmedex.home.list

import app.valmedex.skit.SkitBannerCardHolder
import app.valmedex.skit.SkitWorkItemHolder
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexHomeListWorkItemComponent
import recycleview.RecycleViewComponent

/**
 * Rows of a home list: banner rows, skit cards in the skit tab, work cards in the others.
 */
class HomeListItemBuilder(
    private val fragment: ValmeDexHomeListFragment,
    private val viewModel: ValmeDexHomeListViewModel
) : RecycleViewComponent.ItemBuilder {
    override fun createComponent(viewType: Int): ValmeDexRecycleItemComponent<*, *> {
        if (viewType == BANNER_VIEW_TYPE) {
            return SkitBannerCardHolder()
        }
        return if (viewModel.listType == ValmeDexHomeListViewModel.ListType.SKIT) {
            SkitWorkItemHolder(viewModel.skitItemModel)
        } else {
            ValmeDexHomeListWorkItemComponent(viewModel.workItemViewModel)
        }
    }

    companion object {
        /** The view type of a banner entry (BannerWorkMixData). */
        const val BANNER_VIEW_TYPE = 10001
    }
}
