/*
 * Hosts a RecyclerView inside a SwipeRefreshLayout and drives its paging, state views and child
 * lifecycles from a ValmeDexRecycleViewModel. initViews must run before bindData, because it
 * creates the adapter and views that the lateinit fields hold. bindData picks the layout manager
 * and decorations from pageOptions, copies header and footer components into the adapter, and
 * wires model callbacks and observers on the first bind only. Loads start through startLoad,
 * refresh or loadMore, and each one sets loadState and hands LoadMoreParams to model.doLoadData.
 * Scroll handling feeds loadMoreIfNeeded and exposeItems. Lifecycle calls are forwarded to every
 * component recorded in components.
 */
package recycleview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import component.BaseCardHolder
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewAdapter
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import com.velbeno.gifshow.valmedex.base.recycleview.item.LoadMoreFooterComponent
import com.velbeno.gifshow.recycler.widget.KwaiStaggeredGridLayoutManager
import com.velbeno.utility.KLogger
import decoration.GridItemDecoration
import decoration.HorizontalItemDecoration
import decoration.StaggeredItemDecoration
import decoration.VerticalItemDecoration
import loadstate.LoadingState
import java.util.UUID
import valmedex.ai.video.chat.R
import listitem.DiffableItem
import listitem.ViewTypeProvider

/**
 * Card holder whose item views come from buildItem, keyed by adapter view type, and whose paging
 * and state are read from and written to the shared model.
 */
class RecycleViewComponent<T : ViewTypeProvider>(
    private val model: ValmeDexRecycleViewModel<T>,
    val buildItem: ItemBuilder
) : BaseCardHolder<ValmeDexRecycleViewModel<T>>(model) {

    lateinit var recycleView: RecyclerView
    lateinit var adapter: ValmeDexRecycleViewAdapter<T>
    lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Every child this holder created or received: item components, the state component, headers
     * and footers. Lifecycle calls, isBusy and exposure checks all walk this list.
     */
    val components = mutableListOf<BaseCardHolder<*>>()
    /**
     * Mirrors adapter.headerList after bindData. The diff callback and adjustExceptionMargin read
     * it to know how many rows come before the data.
     */
    val headComponents = mutableListOf<BaseCardHolder<*>>()
    val footerComponents = mutableListOf<BaseCardHolder<*>>()
    /**
     * Created once, on the first bindData, and then kept as the last footer row. It is either the
     * list config's mainRequest or a LoadMoreFooterComponent.
     */
    var stateComponent: BaseCardHolder<out LoadingState>? = null
    /**
     * Holds the bind positions already reported through onExposed. startLoad clears it, so items
     * are reported again after a fresh load.
     */
    val exposedPositions = mutableSetOf<Int>()
    /**
     * Set on the first bindData so that observers, callbacks and scroll listeners guarded by
     * firstBind are attached only once.
     */
    private var listenersBound = false

    // Adapter positions are shifted by the header count before data items are compared
    val diffCallback = object : DiffUtil.Callback() {
        // The new list is laid out as headers, then model data, then footers. The old size comes
        // from what the adapter holds now.
        override fun getNewListSize(): Int = headComponents.size + model.dataList.size + footerComponents.size

        override fun getOldListSize(): Int = adapter.itemCount

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // With 2 old headers, old position 5 maps to data index 3. Header and footer rows fall
            // outside the data range, so getDataItem gives null for them and the result is false.
            val oldPosition = oldItemPosition - adapter.getHeaderCount()
            val newPosition = newItemPosition - headComponents.size
            val oldItem = adapter.getDataItem(oldPosition)
            return if (oldItem != null && newPosition in 0..<model.dataList.size) {
                val newItem = model.dataList[newPosition]
                // Only DiffableItem entries can report equal content. Any other type always counts
                // as changed.
                if (newItem is DiffableItem) {
                    newItem.isSameContent(oldItem)
                } else {
                    false
                }
            } else {
                false
            }
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows before the first data row or after the last one, on either side, are never
            // matched. Headers and footers are therefore treated as removed and re-inserted rather
            // than moved.
            return if (oldItemPosition < adapter.getHeaderCount() || newItemPosition < headComponents.size || oldItemPosition >= adapter.getHeaderCount() + adapter.getDataCount() || newItemPosition >= headComponents.size + model.dataList.size) {
                false
            } else {
                val oldPosition = oldItemPosition - adapter.getHeaderCount()
                val newPosition = newItemPosition - headComponents.size
                val oldItem = adapter.getDataItem(oldPosition)
                if (oldItem != null && newPosition < model.dataList.size) {
                    val newItem = model.dataList[newPosition]
                    if (newItem is DiffableItem) {
                        newItem.isSame(oldItem)
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }
    }

    /**
     * Supplied by the caller to turn an adapter view type into a fresh item component. The adapter
     * factory in initViews calls it for each new view holder.
     */
    interface ItemBuilder {
        fun createComponent(viewType: Int): ValmeDexRecycleItemComponent<*, *>
    }

    override fun getLayoutId() = R.layout.valmedex_component_recycleview

    override fun bindData(model: ValmeDexRecycleViewModel<T>) {
        // A second bind replaces the decorations and registers no listener again.
        while (recycleView.itemDecorationCount > 0) recycleView.removeItemDecorationAt(0)
        // Read before listenersBound is set, so firstBind is true on the first call only.
        val firstBind = !listenersBound
        listenersBound = true
        refreshLayout.isEnabled = model.pagingEnabled
        // Set on every bind, because a new listener replaces the old one. Pull-to-refresh is
        // enabled only when paging is enabled.
        refreshLayout.setOnRefreshListener(PullRefreshListener(this))
        when (model.pageOptions) {
            is ValmeDexRecycleViewModel.LinearConfig -> {
                val options = model.pageOptions as ValmeDexRecycleViewModel.LinearConfig
                recycleView.addItemDecoration(
                    if (options.keepSelection) {
                        // A true keepSelection gives a vertical list with VerticalItemDecoration;
                        // false gives a horizontal list with HorizontalItemDecoration.
                        VerticalItemDecoration(options, adapter)
                    } else {
                        HorizontalItemDecoration(options, adapter)
                    }
                )
                recycleView.layoutManager =
                    LinearLayoutManager(context, if (options.keepSelection) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
            }

            is ValmeDexRecycleViewModel.StaggeredGridConfig -> {
                val options = model.pageOptions as ValmeDexRecycleViewModel.StaggeredGridConfig
                recycleView.addItemDecoration(StaggeredItemDecoration(adapter, options))
                val layoutManager =
                    KwaiStaggeredGridLayoutManager(
                        options.spanCount,
                        if (!options.horizontal) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
                    )
                // With the gap strategy set to none, the layout manager does no gap fixing of its
                // own. GapCheckScrollListener calls the reflected checkForGaps method with this
                // manager during scrolling instead.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
                // Gap checking is triggered by hand through the hidden checkForGaps method
                val checkForGapsMethod = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
                checkForGapsMethod.isAccessible = true
                recycleView.addOnScrollListener(GapCheckScrollListener(checkForGapsMethod, layoutManager))
                recycleView.layoutManager = layoutManager
                // keepSelection on a staggered config is handed to the adapter as its
                // fullSpanFixedRows setting.
                adapter.fullSpanFixedRows = options.keepSelection
            }

            is ValmeDexRecycleViewModel.GridConfig -> {
                val options = model.pageOptions as ValmeDexRecycleViewModel.GridConfig
                val layoutManager = GridLayoutManager(context, options.spanCount)
                // GridSpanSizeLookup gets the options, this holder and the model, so span sizes
                // can depend on row position and data.
                layoutManager.setSpanSizeLookup(GridSpanSizeLookup(options, this, model))
                recycleView.addItemDecoration(GridItemDecoration(adapter, options))
                recycleView.layoutManager = layoutManager
            }
        }
        adapter.setDataList(model.dataList)
        // An empty data list triggers every refresh listener, after the adapter has already been
        // given that list.
        if (model.dataList.isEmpty()) {
            model.refreshListeners.forEach {
                it.onTrigger()
            }
        }
        if (stateComponent == null) {
            val providedComponent = model.listConfig?.mainRequest
            stateComponent = providedComponent
            if (providedComponent == null) {
                stateComponent = LoadMoreFooterComponent(model.loadingHelper)
            } else {
                // A supplied mainRequest shares its current model as stateHelper, which later gets
                // the footer action listener on the first bind.
                model.stateHelper = providedComponent.getCurrentModel()
            }
            // Children are bound to the lifecycle owner before being tracked, when this holder has
            // one.
            getLifecycleOwner()?.let { stateComponent!!.bindLifecycleOwner(it) }
            components.add(stateComponent!!)
        }
        model.headerProvider?.let { provider ->
            val headers = provider.getHeaders()
            headers.forEach { component ->
                getLifecycleOwner()?.let { component.bindLifecycleOwner(it) }
                components.add(component)
            }
            // Headers are replaced rather than appended, so a later bind with a new provider swaps
            // the whole header set.
            headComponents.clear()
            headComponents.addAll(headers)
        }

        model.footerProvider?.let { provider ->
            val footers = provider.getFooters()
            footers.forEach { component ->
                getLifecycleOwner()?.let { component.bindLifecycleOwner(it) }
                components.add(component)
            }
            footerComponents.clear()
            footerComponents.addAll(footers)
        }

        // Appended after the provider's footers, so the state component is always the last footer
        // row and is never added twice.
        if (stateComponent != null && !footerComponents.contains(stateComponent!!)) {
            footerComponents.add(stateComponent!!)
        }

        // The adapter's lists are rebuilt from this holder's lists, which keeps the diff
        // callback's header count in line with the adapter.
        adapter.headerList.clear()
        adapter.headerList.addAll(headComponents)
        adapter.footerList.clear()
        adapter.footerList.addAll(footerComponents)
        if (firstBind) {
        // From here to the closing brace, each registration happens only on the first bind.
        // Observers, model actions and the load-more scroll listener would otherwise stack on
        // rebind.
        observe(
            model.loadType,
            LoadTypeObserver(model, this)
        )
        model.recyclerViewListener?.onAction(recycleView)
        model.doRefresh = RefreshAction(this)
        model.doInitLoad = InitLoadAction(this)
        model.stateHelper?.run {
            listener = FooterActionListener(this@RecycleViewComponent)
        }
        model.eventCallback = ItemEventCallback(this, model)
        observe(model.scrollPosition, ScrollPositionObserver(model, this))
        recycleView.addOnScrollListener(LoadMoreScrollListener(this))
        }
        // A load starts on every bind while refreshEnabled is set. autoLoad decides whether the
        // spinner may appear.
        if (getCurrentModel().refreshEnabled) {
            startLoad(getCurrentModel().autoLoad)
        }
        if (firstBind) {
        // Also first-bind only, so a rebind does not add a second result callback or retry
        // listener.
        getCurrentModel().resultCallbacks.add(LoadResultCallback(this))
        model.retryHelper.register(RetryListener(model))
        }
    }

    override fun initViews() {
        // Must run before bindData, which reads recycleView, refreshLayout and adapter without
        // checking them.
        recycleView = findView(R.id.id_recycle_view) as RecyclerView
        refreshLayout = findView(R.id.valmedex_swipe_refresh_layout) as SwipeRefreshLayout
        adapter = ValmeDexRecycleViewAdapter(object : ValmeDexRecycleViewAdapter.ComponentFactory<T> {
            override fun onCreateComponent(
                parent: ViewGroup,
                viewType: Int
            ): ValmeDexRecycleItemComponent<*, T> {
                // For each new view holder, a component is built, given its view, bound to the
                // lifecycle owner, bound, and then tracked in components, so it receives forwarded
                // lifecycle calls and exposure checks.
                val component = buildItem.createComponent(viewType)
                component.createView(parent.context, parent)
                getLifecycleOwner()?.let { component.bindLifecycleOwner(it) }
                component.bind()
                components.add(component)
                return component as ValmeDexRecycleItemComponent<*, T>
            }
        })
        recycleView.adapter = adapter
    }

    // Reports each item position only once, when it enters the visible range
    fun exposeItems(firstVisible: Int, lastVisible: Int) {
        // Walks every tracked component, not just the visible ones. Only item components take
        // part, and each is judged by the position it was last bound to.
        for (index in 0 until components.size) {
            val component = components[index]
            if (component is ValmeDexRecycleItemComponent<*, *>) {
                val position = component.getBindPosition()
                if (!exposedPositions.contains(position)) {
                    if (position in firstVisible..lastVisible) {
                        // The position is recorded before onExposed runs, so a repeat call with
                        // the same range reports nothing new.
                        exposedPositions.add(position)
                        component.onExposed()
                    }
                }
            }
        }
    }

    fun handleScroll(isCheckLoading: Boolean, isCheckExpose: Boolean) {
        val firstVisible: Int
        val lastVisible: Int
        val itemCount: Int
        // GridLayoutManager extends LinearLayoutManager, so its branch has to come before the
        // linear branch to be reached.
        when (val layoutManager = recycleView.layoutManager) {
            is GridLayoutManager -> {
                firstVisible = layoutManager.findFirstVisibleItemPosition()
                lastVisible = layoutManager.findLastVisibleItemPosition()
                itemCount = layoutManager.itemCount
                if (isCheckLoading) {
                    loadMoreIfNeeded(this@RecycleViewComponent, lastVisible, itemCount)
                }
                if (isCheckExpose) {
                    exposeItems(firstVisible, lastVisible)
                }
            }

            is LinearLayoutManager -> {
                firstVisible = layoutManager.findFirstVisibleItemPosition()
                lastVisible = layoutManager.findLastVisibleItemPosition()
                itemCount = layoutManager.itemCount
                if (isCheckLoading) {
                    loadMoreIfNeeded(this@RecycleViewComponent, lastVisible, itemCount)
                }
                if (isCheckExpose) {
                    exposeItems(firstVisible, lastVisible)
                }
            }

            is StaggeredGridLayoutManager -> {
                // Staggered layouts report one position per span. The range used runs from the
                // first span's first visible item to the last span's last visible item.
                val lastVisibleItems = layoutManager.findLastVisibleItemPositions(null)
                val firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null)
                // Returns early with no load or exposure check if either position array is empty.
                if (firstVisibleItems.isEmpty() || lastVisibleItems.isEmpty()) {
                    return
                }
                firstVisible = firstVisibleItems[0]
                lastVisible = lastVisibleItems[lastVisibleItems.size - 1]
                itemCount = layoutManager.itemCount
                if (isCheckLoading) {
                    loadMoreIfNeeded(this@RecycleViewComponent, lastVisible, itemCount)
                }
                if (isCheckExpose) {
                    exposeItems(firstVisible, lastVisible)
                }
            }
        }
    }

    fun getModel() = model

    /**
     * The spinner shows only if loadState is still LOAD when the 300 ms delay ends. The request
     * starts from an empty cursor, and forceRefresh is set once an initial load has been done.
     */
    fun startLoad(autoRefresh: Boolean) {
        exposedPositions.clear()
        getCurrentModel().loadState = ValmeDexRecycleViewModel.LoadState.LOAD
        if (autoRefresh) {
            refreshLayout.postDelayed({
                if (getCurrentModel().loadState == ValmeDexRecycleViewModel.LoadState.LOAD) {
                    refreshLayout.isRefreshing = true
                }
            }, 300)
        }
        val request = ValmeDexRecycleViewModel.LoadMoreParams(
            pageCursor = "",
            loadVersion = getCurrentModel().nextVersion(),
        )
        request.forceRefresh = getCurrentModel().initialLoadDone
        getCurrentModel().doLoadData.onAction(request)
    }

    /**
     * Setting LOAD_MORE first keeps loadMoreIfNeeded from firing again. It only acts in SUCCESS or
     * LOAD_MORE_FAIL.
     */
    fun loadMore() {
        model.loadState = ValmeDexRecycleViewModel.LoadState.LOAD_MORE
        model.doLoadData.onAction((
                ValmeDexRecycleViewModel.LoadMoreParams(
                    pageCursor = model.pageCursor,
                    loadVersion = model.nextVersion(),
                )
                ))
    }

    override fun onVisible() {
        super.onVisible()
        components.forEach { it.onVisible() }
        // Checks exposure without starting a load when this holder becomes visible again.
        handleScroll(false, true)
    }

    /**
     * A new random requestId tags the load, and the scroll position is reset to 0. Load listeners
     * are triggered after the request has been handed to doLoadData.
     */
    fun refresh(needShowLoading: Boolean) {
        getCurrentModel().requestId = UUID.randomUUID().toString()
        getCurrentModel().scrollPosition.setValue(0)
        getCurrentModel().loadState = ValmeDexRecycleViewModel.LoadState.REFRESH
        if (needShowLoading) {
            refreshLayout.isRefreshing = true
        }
        getCurrentModel().doLoadData.onAction(
            ValmeDexRecycleViewModel.LoadMoreParams(
                pageCursor = "",
                loadVersion = model.nextVersion()
            )
        )
        getCurrentModel().loadListeners.forEach { it.onTrigger() }
    }

    override fun onRefresh() {
        refresh(true)
    }

    fun adjustExceptionMargin() {
        // Posted so that it runs after layout, when header views have measured heights. With
        // headers of 120 and 80 pixels, the exception container gets a top margin of 200. Any
        // failure, such as a missing container, is logged and skipped.
        recycleView.post(object : Runnable {
            override fun run() {
                try {
                    var totalHeadViewHeight = 0
                    for (container in headComponents) {
                        totalHeadViewHeight += container.getView().height
                    }
                    val exceptionContainer = getView().findViewById<FrameLayout>(R.id.exception_container)
                    val params = exceptionContainer.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = totalHeadViewHeight
                    exceptionContainer.layoutParams = params
                } catch (e: Exception) {
                    KLogger.e("setExceptionContainerMargin", e.message)
                }
            }
        })
    }

    override fun onHide() {
        super.onHide()
        components.forEach {
            it.onHide()
        }
    }

    /**
     * Busy if this holder or any tracked child reports busy.
     */
    override fun isBusy(): Boolean {
        val busy = super.isBusy()
        return components.any { it.isBusy() } || busy
    }

    /**
     * Each lifecycle override runs the base behaviour first and then forwards the call to every
     * tracked child.
     */
    override fun onDestroy() {
        super.onDestroy()
        components.forEach {
            it.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        components.forEach {
            it.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        components.forEach {
            it.onResume()
        }
    }

    companion object {
        /**
         * Shows the loading, failed or empty view for the matching loadType and hides the other
         * two. Any other load type hides all three, and a view that is not found is skipped.
         */
        fun <T : ViewTypeProvider> updateStateViews(component: RecycleViewComponent<T>, loadType: ValmeDexRecycleViewModel.LoadType) {
            component.findChildComponent(R.id.view_stub_recycle_view_loading)?.getView()?.visibility = if (loadType == ValmeDexRecycleViewModel.LoadType.LOADING) View.VISIBLE else View.GONE
            component.findChildComponent(R.id.view_stub_recycle_view_failed)?.getView()?.visibility = if (loadType == ValmeDexRecycleViewModel.LoadType.FAILED) View.VISIBLE else View.GONE
            component.findChildComponent(R.id.view_stub_recycle_view_empty)?.getView()?.visibility = if (loadType == ValmeDexRecycleViewModel.LoadType.EMPTY) View.VISIBLE else View.GONE
        }

        fun <T : ViewTypeProvider> loadMoreIfNeeded(component: RecycleViewComponent<T>, lastVisiblePosition: Int, totalItemCount: Int) {
            // A cursor of "no_more" stops paging, whatever the other settings are.
            if (component.model.pageCursor == "no_more") {
                return
            }
            if (component.model.loadMoreEnabled) {
                // Loads when the last visible row is within pageSize of the end and no load is
                // running. With 30 rows and a pageSize of 10, reaching position 20 triggers
                // loadMore, as long as loadState is SUCCESS or LOAD_MORE_FAIL.
                if (lastVisiblePosition >= totalItemCount - component.model.pageSize && (component.model.loadState == ValmeDexRecycleViewModel.LoadState.SUCCESS || component.model.loadState == ValmeDexRecycleViewModel.LoadState.LOAD_MORE_FAIL)) {
                    component.loadMore()
                }
            }
        }
    }
}
