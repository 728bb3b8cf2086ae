/*
 * Builds every row of the list as a home list work card that shares the view model's
 * workItemViewModel.
 */
package com.velbeno.gifshow.valmedex.generate

import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexHomeListWorkItemComponent
import recycleview.RecycleViewComponent

/** Rows of the generation-finished page: reference works as home list work cards. */
class GenerateFinishAdapter(private val viewModel: ValmeDexHomeListViewModel) : RecycleViewComponent.ItemBuilder {
    /**
     * The view type is ignored, so every row gets the same kind of card whatever type the row
     * reports.
     */
    override fun createComponent(viewType: Int): ValmeDexRecycleItemComponent<*, *> =
        ValmeDexHomeListWorkItemComponent(viewModel.workItemViewModel)
}
