package com.velbeno.gifshow.valmedex.assets

import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import recycleview.RecycleViewComponent
import valmedex.mywork.ui.MyWorkItemHolder

/** Every row of the assets grid is a work-set cell. */
class WorkItemBuilder(private val viewModel: ValmeDexCreatePageViewModel) : RecycleViewComponent.ItemBuilder {
    override fun createComponent(viewType: Int): ValmeDexRecycleItemComponent<*, *> {
        return MyWorkItemHolder(viewModel.workItemModel)
    }
}
