/*
 * Supplies the fixed header cards of the generation-finished list, each built from the result page
 * header view model.
 */
package com.velbeno.gifshow.valmedex.generate

import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.generate.item.ValmeDexResultPageTopInfoOnLoading
import component.BaseCardHolder
import valmedex.result.page.ResultPageHeaderViewModel
import valmedex.result.page.ResultPageListHeaderItem
import valmedex.result.page.ResultTopInfoPresenter

/** Head of the generation-finished list: the loading header, the finished result, then the list title. */
class GenerateFinishHeaderProvider(private val header: ResultPageHeaderViewModel) : ValmeDexRecycleViewModel.HeaderProvider {
    /**
     * Built on the first request and then reused, so every getHeaders call returns the same three
     * card instances in the same order.
     */
    private val headerItems: List<BaseCardHolder<*>> by lazy {
        listOf(
            ValmeDexResultPageTopInfoOnLoading(header.getTopInfoState()),
            ResultTopInfoPresenter(header.getHeaderState()),
            ResultPageListHeaderItem()
        )
    }

    override fun getHeaders(): List<BaseCardHolder<*>> = headerItems
}
