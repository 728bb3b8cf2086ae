/*
 * Holds the item list and the pager settings a list card reads, and reports changes through one
 * replaceable event callback. The settings are plain fields. The current page, the scroll
 * permission and the empty and loading texts are observed values. loadData and removeItem change
 * dataList before sending their event, so the receiver sees the updated list.
 */
package recyclerlist

import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2
import component.Callbacks

/**
 * The pages of a ValmeDexImageVideoViewPage2: its item list and the list's settings, told to the
 * ListCardHolder that shows them through the event callback.
 */
class ImageVideoListViewModel(val pageModel: ValmeDexImageVideoViewPage2.PageModel) : Callbacks() {

    /**
     * Wraps one observed text; it is used for both the empty message and the loading message.
     */
    class TextState {
        private val text = MutableLiveData<String>()

        fun text(): MutableLiveData<String> = text
    }

    val dataList = ArrayList<ValmeDexImageVideoViewPage2.ItemModel>()

    /** The page to show; ListCardHolder moves the pager there. */
    val currentPage = MutableLiveData<Int>()

    /**
     * Defaults: a page limit of 1, refresh on, load more off, pager mode off.
     */
    private var limit = 1
    private var refresh = true
    private var loadMore = false
    private var pager = false
    private val scroll = MutableLiveData(true)
    private val empty = TextState()
    private val load = TextState()
    private var pageSelectedListener: FoldListener? = null
    /**
     * This starts as a no-op, so events sent before setEventCallback are dropped.
     */
    private var events: ActionListener<ValmeDexRecycleViewModel.ViewEvent> = ActionListener { }

    fun setPageLimit(limit: Int) {
        this.limit = limit
    }

    fun getPageLimit(): Int = limit

    fun setRefreshEnabled(enabled: Boolean) {
        refresh = enabled
    }

    fun isRefreshEnabled(): Boolean = refresh

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMore = enabled
    }

    fun setPagerMode(pagerMode: Boolean) {
        pager = pagerMode
    }

    fun isPagerMode(): Boolean = pager

    fun canScroll(): MutableLiveData<Boolean> = scroll

    fun emptyState(): TextState = empty

    fun loadState(): TextState = load

    fun setOnPageSelectedListener(listener: FoldListener) {
        pageSelectedListener = listener
    }

    fun getOnPageSelectedListener(): FoldListener? = pageSelectedListener

    fun getEventCallback(): ActionListener<ValmeDexRecycleViewModel.ViewEvent> = events

    fun setEventCallback(callback: ActionListener<ValmeDexRecycleViewModel.ViewEvent>) {
        events = callback
    }

    /** Replaces the pages with [items] (none when null). */
    fun loadData(items: List<ValmeDexImageVideoViewPage2.ItemModel>?, params: ValmeDexRecycleViewModel.LoadMoreParams) {
        // When the cursor is not empty and load-more is off, the call is ignored. Otherwise the
        // list is replaced, not appended, even when the cursor is not empty.
        if (!params.isEmptyCursor && !loadMore) return
        dataList.clear()
        if (items != null) dataList.addAll(items)
        events.onAction(ValmeDexRecycleViewModel.DataReplacedEvent())
    }

    fun removeItem(index: Int) {
        // An index out of range, such as -1 or the list's size, is ignored and sends no event.
        if (index !in dataList.indices) return
        dataList.removeAt(index)
        events.onAction(ValmeDexRecycleViewModel.NotifyRemoved(index))
    }

    fun scrollTo(index: Int) {
        // An index out of range leaves currentPage unchanged.
        if (index in dataList.indices) currentPage.value = index
    }
}
