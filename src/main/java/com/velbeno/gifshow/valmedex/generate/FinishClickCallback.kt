/*
 * Handles a tap on a work in the finish page's list. It saves the scroll position and selects the
 * matching feed entry. It then tags the fragment as the feed source and opens the feed from the
 * tapped view.
 */
package com.velbeno.gifshow.valmedex.generate

import android.view.View
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import app.download.ValmeDexNavigator
import component.Callbacks

class FinishClickCallback<DATA1, DATA2>(
    private val viewModel: ValmeDexHomeListViewModel,
    private val fragment: ValmeDexGenerateFinishFragment
) : Callbacks.ItemClickCallback<Int, View> {

    override fun onItemClick(position: Int, view: View) {
        viewModel.recycleViewModel.scrollPosition.value = position
        // The feed shares this page's list (its works, without banners) from the tapped one.
        val feedIndex = viewModel.recycleViewModel.dataList.getOrNull(position)?.let { viewModel.getFeedListModel().getDataList().indexOf(it) } ?: -1
        // Falls back to the raw list position when the tapped item is missing or absent from the
        // feed list, for example when indexOf returns -1.
        viewModel.getFeedListModel().getSelectedPosition().value = if (feedIndex >= 0) feedIndex else position
        fragment.setFeedSourceTag(fragment.logTag)
        fragment.context?.also {
            ValmeDexNavigator.openFeed(
                it, fragment.logTag, viewModel.javaClass,
                "finish_page", view, true
            )
        }
    }

}
