package com.velbeno.gifshow.valmedex.feed

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import feedlist.KLingFeedViewModel

/**
 * Gives the feed title the work the user is looking at (for its report button).
 */
class FeedCurrentWorkHolder(private val viewModel: KLingFeedViewModel) :
    Callbacks.ValueHolder<ValmeDexSkitWorkMixData> {
    override fun get(): ValmeDexSkitWorkMixData? {
        val list = viewModel.getFeedListModel().getDataList()
        return list.getOrNull(viewModel.getFeedListModel().getSelectedPosition().value ?: 0)
    }
}
