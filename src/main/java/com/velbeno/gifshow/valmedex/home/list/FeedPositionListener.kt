package com.velbeno.gifshow.valmedex.home.list

import component.Callbacks

/**
 * Takes the work the full-screen feed reached back to the list, as its place among the list's
 * items (the feed leaves the banners out).
 */
class FeedPositionListener(private val viewModel: ValmeDexHomeListViewModel) : Callbacks.ActionListener<Int> {
    override fun onAction(feedPosition: Int) {
        val work = viewModel.getFeedListModel().getDataList().getOrNull(feedPosition) ?: return
        viewModel.recycleViewModel.scrollPosition.value = viewModel.recycleViewModel.dataList.indexOf(work)
    }
}
