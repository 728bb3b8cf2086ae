package com.velbeno.gifshow.valmedex.feed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import feedlist.KLingFeedViewModel
import recycler.ListComponent
import valmedex.feed.workitem.WorkItemPresenter

/**
 * Builds the feed's pages: one WorkItemPresenter card per page view, bound to the work at its
 * position. A card's full-play button turns the feed's title to fullscreen, and the title's
 * fullscreen state (left through its back button) turns the cards.
 */
class FeedItemCallback(private val viewModel: KLingFeedViewModel) : ListComponent.ItemCallback {
    override fun createView(parent: ViewGroup, owner: LifecycleOwner): View {
        val model = WorkItemPresenter.WorkItemModel()
        // The list that opened the feed (a like list tells its rows of likes by it).
        model.fromType = viewModel.feedParams().fromType
        val header = viewModel.headerState()
        model.fullPlayCallback = Callbacks.ActionListener { header.fullscreenLiveData.value = it }
        header.fullscreenLiveData.observe(owner, Observer { model.fullscreenLiveData.value = it })
        val presenter = WorkItemPresenter(model)
        val view = presenter.create(parent, owner)
        view.tag = presenter
        return view
    }

    override fun bindView(view: View, data: ValmeDexSkitWorkMixData, position: Int) {
        (view.tag as WorkItemPresenter).bindTo(data, position)
    }

    override fun setShown(view: View, shown: Boolean) {
        (view.tag as WorkItemPresenter).setShown(shown)
    }

    override fun onPageScrolled(view: View, position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        (view.tag as WorkItemPresenter).onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onBackEvent(view: View): Boolean = (view.tag as WorkItemPresenter).onBackEvent()
}
