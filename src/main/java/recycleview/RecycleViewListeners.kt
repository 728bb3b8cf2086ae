/*
 * Small listeners, each passing one view or model callback on to RecycleViewComponent or its
 * model. Model indices count data items only, so the classes that address the adapter add
 * getHeaderCount(). Swipe refresh, retry, the footer and scrolling all end in component methods
 * such as onRefresh, startLoad, loadMore and handleScroll. LoadResultCallback ends the refresh
 * spinner.
 */
package recycleview

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import component.Callbacks
import java.lang.reflect.Method
import listitem.ViewTypeProvider

// The listeners RecycleViewComponent hands to its views and to its model.

class PullRefreshListener(private val component: RecycleViewComponent<*>) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        component.onRefresh()
    }
}

/** Lets a staggered grid close the gaps between its columns once scrolling stops. */
class GapCheckScrollListener(
    private val checkForGaps: Method,
    private val layoutManager: StaggeredGridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The given Method is invoked with no arguments, so it must take none. Any reflective
            // exception is thrown from this scroll callback.
            checkForGaps.invoke(layoutManager)
        }
    }
}

/** Header and footer rows take the whole width of the grid, data rows one column. */
class GridSpanSizeLookup<T : ViewTypeProvider>(
    private val options: ValmeDexRecycleViewModel.GridConfig,
    private val component: RecycleViewComponent<T>,
    private val model: ValmeDexRecycleViewModel<T>
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With 1 header, 10 data rows and spanCount 3: position 0 gives index -1 and takes 3
        // spans, positions 1 to 10 take 1 span each, and position 11 (index 10) takes 3 spans
        // again.
        val index = position - component.adapter.getHeaderCount()
        return if (index in 0 until component.adapter.getDataCount()) 1 else options.spanCount
    }
}

class LoadTypeObserver<T : ViewTypeProvider>(
    private val model: ValmeDexRecycleViewModel<T>,
    private val component: RecycleViewComponent<T>
) : Observer<ValmeDexRecycleViewModel.LoadType> {
    override fun onChanged(value: ValmeDexRecycleViewModel.LoadType) {
        // Every LoadType change goes to updateStateViews, including repeats.
        RecycleViewComponent.updateStateViews(component, value)
    }
}

class RefreshAction(private val component: RecycleViewComponent<*>) : Callbacks.ActionListener<Boolean> {
    override fun onAction(t: Boolean) {
        component.refresh(t)
    }
}

class InitLoadAction(private val component: RecycleViewComponent<*>) : Callbacks.ActionListener<Boolean> {
    override fun onAction(t: Boolean) {
        component.startLoad(t)
    }
}

/** The footer's retry asks for the failed page again. */
class FooterActionListener(private val component: RecycleViewComponent<*>) : Callbacks.LoadListener {
    override fun onTrigger() {
        component.loadMore()
    }
}

/** Applies the model's list changes to the adapter. */
class ItemEventCallback<T : ViewTypeProvider>(
    private val component: RecycleViewComponent<T>,
    private val model: ValmeDexRecycleViewModel<T>
) : Callbacks.ActionListener<ValmeDexRecycleViewModel.ViewEvent> {
    override fun onAction(t: ValmeDexRecycleViewModel.ViewEvent) {
        val adapter = component.adapter
        val headers = adapter.getHeaderCount()
        when (t) {
            is ValmeDexRecycleViewModel.DataReplacedEvent -> {
                // The diff is calculated before setDataList replaces the adapter's list and is
                // dispatched after it.
                val diff = DiffUtil.calculateDiff(component.diffCallback)
                adapter.setDataList(model.dataList)
                diff.dispatchUpdatesTo(adapter)
            }
            is ValmeDexRecycleViewModel.NotifyAppend -> {
                adapter.setDataList(model.dataList)
                // With 2 headers, an append at index 5 with count 3 inserts adapter positions 7 to
                // 9.
                adapter.notifyItemRangeInserted(headers + t.index, t.count)
            }
            is ValmeDexRecycleViewModel.NotifyRemoved -> {
                adapter.setDataList(model.dataList)
                adapter.notifyItemRemoved(headers + t.index)
            }
            is ValmeDexRecycleViewModel.NotifyItemChange -> adapter.notifyItemChanged(headers + t.index)
            is ValmeDexRecycleViewModel.DataLoadedEvent -> {
                adapter.setDataList(model.dataList)
                adapter.notifyDataSetChanged()
            }
        }
    }
}

/** The list goes to the item at the position (0 is the top, header rows included); exposure is checked again. */
class ScrollPositionObserver<T : ViewTypeProvider>(
    private val model: ValmeDexRecycleViewModel<T>,
    private val component: RecycleViewComponent<T>
) : Observer<Int> {
    override fun onChanged(value: Int) {
        // 0 scrolls to the very top, above the headers. Any other value is a data index moved past
        // the headers, so 4 with 2 headers scrolls to position 6.
        component.recycleView.scrollToPosition(if (value == 0) 0 else component.adapter.getHeaderCount() + value)
        // Posted so that handleScroll runs on a later main-thread pass, after scrollToPosition has
        // asked for its layout.
        component.recycleView.post { component.handleScroll(false, true) }
    }
}

class LoadMoreScrollListener(private val component: RecycleViewComponent<*>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs on every scroll step. ScrollPositionObserver calls the same method with false as
        // its first argument.
        component.handleScroll(true, true)
    }
}

/** Any load result ends the refresh spinner. */
class LoadResultCallback(private val component: RecycleViewComponent<*>) : Callbacks.ResultCallback<Boolean> {
    override fun onResult(result: Boolean) {
        // A true or false result both stop the spinner.
        component.refreshLayout.isRefreshing = false
    }
}

class RetryListener(private val model: ValmeDexRecycleViewModel<*>) : Callbacks.LoadListener {
    override fun onTrigger() {
        // A retry restarts the initial load with true.
        model.doInitLoad.onAction(true)
    }
}
