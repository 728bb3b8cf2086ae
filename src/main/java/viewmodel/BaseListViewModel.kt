package viewmodel

import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import component.Callbacks
import feedlist.KLingFeedViewModel

/**
 * View model of a paged list that the full-screen feed can also show: it loads pages through
 * handleAction (the list's load-more requests), a fresh first page on refreshList or when the
 * feed asks for one, and the next page when the feed reaches its last card (loadMore).
 */
open class BaseListViewModel : KLingFeedViewModel(),
    Callbacks.ActionListener<ValmeDexRecycleViewModel.LoadMoreParams> {

    init {
        feedController().loader = Callbacks.ActionListener { if (it) refreshList() else loadMore() }
    }

    /** Loads the page after the last one loaded, if there is one. */
    open fun loadMore() {}

    /** Loads the page the action asks for. */
    open fun handleAction(action: Any) {}

    override fun onAction(t: ValmeDexRecycleViewModel.LoadMoreParams) {
        handleAction(t)
    }

    /** Loads the first page again. */
    open fun refreshList() {
        handleAction(ValmeDexRecycleViewModel.LoadMoreParams("", 0).apply { forceRefresh = true })
    }
}
