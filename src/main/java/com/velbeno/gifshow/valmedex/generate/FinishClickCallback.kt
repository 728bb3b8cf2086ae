package com.velbeno.gifshow.valmedex.generate

import android.view.View
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import app.download.ValmeDexNavigator
import component.Callbacks as WorkItemViewModel

class FinishClickCallback<DATA1, DATA2>(
    private val viewModel: ValmeDexHomeListViewModel,
    private val fragment: ValmeDexGenerateFinishFragment
) : WorkItemViewModel.ItemClickCallback<Int, View> {

    override fun onItemClick(data1: Int, view: View) {
        // The clicked index is stored before navigating; if the fragment has no context, the index
        // is still stored but no feed opens.
        viewModel.recycleViewModel.countLive.value = data1
        fragment.context?.also {
            ValmeDexNavigator.openFeed(
                it, fragment.logTag, viewModel.javaClass,
                "finish_page", view, true
            )
        }
    }

}
