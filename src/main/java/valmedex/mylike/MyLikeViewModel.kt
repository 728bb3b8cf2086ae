/*
 * Holds the liked-works list state for the grid and for the feed opened from it. listViewModel
 * backs the grid: three columns, with eleven skeleton placeholders set at construction. listPager
 * loads its pages from the stars endpoint. recycleViewModel is the second copy; after each load it
 * takes the grid's cursor and results, and it hands its data to the feed list model.
 */
package valmedex.mylike

import app.upload.valmedex.ValmedexApiFactory.getService
import appenv.AppContextHolder
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import valmedex.recycle.data.RecycleViewDataHelper
import util.ActivityStateUtil
import viewmodel.BaseListViewModel
import app.valmedex.model.SkitWorkListPage

class MyLikeViewModel : BaseListViewModel() {

    val listViewModel = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(this)
    /** The copy of the list that the feed opened from it (WorkClickCallback) pages through. */
    val recycleViewModel = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(this)
    val itemModel = MyLikeItemViewHolder.MyLikeItemModel()
    private var refreshing = false
    var nextItemId = 0
    val listPager =
        RecycleViewDataHelper<ValmeDexSkitWorkMixData>(listViewModel)


    init {
        val items = mutableListOf<SkeletonItemModel>()
        for (i in 0 until 11) {
            items.add(SkeletonItemModel())
        }
        listViewModel.setDisplayList(items)
        val pageOptions =
            ValmeDexRecycleViewModel.GridConfig(3)
        pageOptions.rowSpacing = ActivityStateUtil.dp(AppContextHolder.context, 4f)
        pageOptions.columnSpacing = ActivityStateUtil.dp(AppContextHolder.context, 4f)
        pageOptions.itemOffset = ActivityStateUtil.dp(AppContextHolder.context, 16f)
        listViewModel.pageOptions = pageOptions
        listViewModel.loadingHelper.loadingHeight.value = 65
        listViewModel.pageSize = 20
        listViewModel.initialLoadDone = true
        listViewModel.autoLoad = false
        recycleViewModel.pageSize = 20
        listPager.setCacheKey("my_like")
        // Mirrors a position from recycleViewModel into listViewModel.scrollPosition.
        val actionListener = object : Callbacks.ActionListener<Int> {
            override fun onAction(data: Int) {
                data.let { position ->
                    listViewModel.scrollPosition.value = position
                }
            }
        }
        recycleViewModel.pageSelectedListener = actionListener
        feedController().pages = recycleViewModel
        // both lists draw their ids from the same counter
        listViewModel.sequenceProvider = object : ValmeDexRecycleViewModel.SequenceProvider {
            override fun nextId(): Int {
                // Post-increment returns the old value, so ids run 0, 1, 2 and no two calls from
                // either list get the same id.
                return nextItemId++
            }
        }
        recycleViewModel.sequenceProvider = object : ValmeDexRecycleViewModel.SequenceProvider {
            override fun nextId(): Int {
                return nextItemId++
            }
        }
    }

    init {
        // The feed shows the shared copy and starts at the position clicked in the list.
        recycleViewModel.eventCallback = Callbacks.ActionListener { getFeedListModel().setDataList(recycleViewModel.dataList) }
        // observeForever ties the observer to no lifecycle, so every scroll position set on the
        // second list reaches the feed's selection. This includes the one WorkClickCallback sets
        // before opening the feed.
        recycleViewModel.scrollPosition.observeForever { getFeedListModel().getSelectedPosition().value = it }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        refreshing = isRefreshing
    }


    /**
     * Loads one page for the action's cursor, then, on the main thread, syncs the second list. On
     * the first page (empty cursor) it takes the grid's whole data list. Later pages append only
     * the new page, and a null page or list adds nothing.
     */
    override fun handleAction(data: Any) {
        // Throws ClassCastException if the action is not LoadMoreParams.
        val action = data as ValmeDexRecycleViewModel.LoadMoreParams
        viewModelScope().launch {
            val resultPage = listPager.loadData(
                getService().getPublishStars(action.pageCursor),
                action, SkitWorkListPage::class.java
            )
            withContext(Dispatchers.Main) {
                // listViewModel.pageCursor is read after loadData returns, so the second list
                // receives whatever cursor that load left on the grid list.
                recycleViewModel.updatePageCursor(listViewModel.pageCursor, action)
                val isFirst = action.isEmptyCursor
                if (isFirst) {
                    recycleViewModel.handleLoadResult(listViewModel.dataList, action)
                } else {
                    resultPage?.list?.also {
                        recycleViewModel.handleLoadMoreResult(it, action)
                    }
                }
            }
        }
    }
}
