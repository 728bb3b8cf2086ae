package viewmodel

import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import feedlist.KLingFeedViewModel

/**
 * View model of a paged list that the full-screen feed can also show: it loads pages through
 * handleAction (the list's load-more requests), and a fresh first page on refreshList or when the
 * feed asks for one.
 */
open class BaseListViewModel : KLingFeedViewModel(),
    Callbacks.ActionListener<ValmeDexRecycleViewModel.LoadMoreParams> {

    init {
        feedController().loader = Callbacks.ActionListener { refreshList() }
    }

    /** Loads the page the action asks for. */
    open fun handleAction(action: Any) {}

    override fun onAction(t: ValmeDexRecycleViewModel.LoadMoreParams) {
        handleAction(t)
    }

    /**
     * The loader's answer for a page of the list: its works go to the feed (a first page replaces
     * what the feed had), and a refresh waiting on the feed hears whether it worked (null: failed).
     */
    fun onPageLoaded(items: List<ValmeDexSkitWorkMixData>?, firstPage: Boolean) {
        if (items != null) {
            val listModel = getFeedListModel()
            listModel.setDataList(if (firstPage) items else listModel.getDataList() + items)
        }
        feedController().onLoaded(items != null)
    }

    /** Loads the first page again. */
    open fun refreshList() {
        handleAction(ValmeDexRecycleViewModel.LoadMoreParams("", 0).apply { forceRefresh = true })
    }
}
