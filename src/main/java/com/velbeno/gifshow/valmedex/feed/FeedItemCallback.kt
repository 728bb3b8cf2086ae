package com.velbeno.gifshow.valmedex.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import feedlist.KLingFeedViewModel
import recycler.ListComponent
import valmedex.feed.workitem.WorkItemPresenter

/**
 * Builds the feed's pages: one WorkItemPresenter card per work, bound to the work at its position.
 */
class FeedItemCallback(private val viewModel: KLingFeedViewModel) : ListComponent.ItemCallback {
    override fun createView(parent: ViewGroup): View {
        val presenter = WorkItemPresenter(WorkItemPresenter.WorkItemModel())
        val view = presenter.createView(parent)
        view.tag = presenter
        return view
    }

    override fun bindView(view: View, data: ValmeDexSkitWorkMixData, position: Int) {
        (view.tag as WorkItemPresenter).bindItem(data, position)
    }
}
