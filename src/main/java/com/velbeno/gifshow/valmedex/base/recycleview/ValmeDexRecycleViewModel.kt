/*
 * Keeps a RecyclerView's items and runs their paging: callers stamp each request with nextVersion,
 * the injected doLoadData fetches it, and the results come back through handleLoadResult, which
 * replaces the list, or handleLoadMoreResult, which appends to it. Any result whose loadVersion is
 * below currentVersion is dropped. loadState decides which path a result takes, and pageCursor
 * decides whether a successful full load chains into the next page. Changes reach the UI as
 * ViewEvent objects on eventCallback and as loadType LiveData values, and outcomes reach listeners
 * through notifyResults.
 */
package com.velbeno.gifshow.valmedex.base.recycleview

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import listitem.ViewTypeProvider
import listwidget.EmptyComponent
import listwidget.ErrorComponent
import listwidget.LoadingComponent
import listwidget.RetryComponent
import loadstate.LoadingState
import java.util.UUID

/**
 * RecyclerView 通用 ViewModel，负责分页加载、状态管理、缓存同步与列表事件驱动。
 */
open class ValmeDexRecycleViewModel<T : ViewTypeProvider>(
    /**
     * 实际分页加载实现，由外层业务层注入后触发请求。
     */
    val doLoadData: Callbacks.ActionListener<LoadMoreParams>
) : BaseCardData() {

    /**
     * 外部注入的刷新钩子，通常用于接管下拉刷新行为。
     */
    lateinit var doRefresh: Callbacks.ActionListener<Boolean>

    /**
     * 外部注入的首屏初始化钩子，用于触发首次数据加载。
     */
    lateinit var doInitLoad: Callbacks.ActionListener<Boolean>

    interface ListConfig {
        // The out projection limits mainRequest to holders whose data is a LoadingState subtype,
        // while the other three holders accept any data type.
        val mainRequest: BaseCardHolder<out LoadingState>?
        val refreshRequest: BaseCardHolder<*>?
        val loadMoreRequest: BaseCardHolder<*>?
        val blankRequest: BaseCardHolder<*>?
    }

    var recyclerViewListener: Callbacks.ActionListener<RecyclerView?>? = null

    var listConfig: ListConfig? = null

    fun interface HeaderProvider {
        fun getHeaders(): List<BaseCardHolder<*>>
    }

    var headerProvider: HeaderProvider? = null

    fun interface FooterProvider {
        fun getFooters(): List<BaseCardHolder<*>>
    }

    var footerProvider: FooterProvider? = null

    /**
     * 当前有效的 loadVersion，用于过滤已过期的异步结果。
     */
    var currentVersion = 0

    /**
     * Used by nextVersion only when sequenceProvider is null; it starts at 0, so the first
     * fallback version is 0.
     */
    private var versionCounter = 0

    /**
     * When set, its ids fully replace versionCounter, and isCurrentVersion treats any request
     * whose id is below the latest one as stale.
     */
    fun interface SequenceProvider {
        fun nextId(): Int
    }

    var sequenceProvider: SequenceProvider? = null

    /**
     * 页码回调，由外部注入。
     */
    var pageSelectedListener: Callbacks.ActionListener<Int>? = null

    /**
     * 记录首屏是否已经完成加载。
     */
    var initialLoadDone = false

    /**
     * 单页加载数量。
     */
    var pageSize = 20

    /**
     * 是否仍然存在更多数据，控制是否触发上拉加载。
     */
    open var hasMore: Boolean = true

    var scrollPosition = MutableLiveData(0)

    /**
     * 是否允许下拉刷新。
     */
    var refreshEnabled: Boolean = true

    /**
     * 是否允许触发上拉加载动作。
     */
    var loadMoreEnabled: Boolean = true

    /**
     * 控制是否允许分页。
     */
    var pagingEnabled: Boolean = true

    /**
     * 自动加载开关。
     */
    var autoLoad: Boolean = true

    /**
     * 分页游标，默认空字符串表示从头分页。
     */
    var pageCursor: String = ""

    /**
     * 随机生成的请求唯一标识。
     */
    var requestId: String = UUID.randomUUID().toString()

    /**
     * 内部状态机，标记当前处于初始加载、刷新或继续加载等阶段。
     */
    var loadState: LoadState = LoadState.INIT

    /**
     * The default is a no-op, so events sent before a real listener is attached are dropped
     * without error.
     */
    var eventCallback: Callbacks.ActionListener<ViewEvent> = Callbacks.ActionListener { }

    /**
     * 对外暴露的加载状态，驱动 UI 呈现成功/失败/空态等样式。
     */
    val loadType: MutableLiveData<LoadType> = MutableLiveData(LoadType.LOADING)

    /**
     * Every load, append, update and remove works on this list, and the indices in NotifyAppend,
     * NotifyRemoved and NotifyItemChange refer to it.
     */
    val dataList: ArrayList<T> = ArrayList()

    /**
     * Only setDisplayList writes this list; nothing here syncs it with dataList.
     */
    val displayList: ArrayList<T> = ArrayList()

    val refreshListeners: ArrayList<Callbacks.LoadListener> = ArrayList()

    val loadListeners: ArrayList<Callbacks.LoadListener> = ArrayList()

    val resultCallbacks: ArrayList<Callbacks.ResultCallback<Boolean>> = ArrayList()

    private val onceResultCallbacks: ArrayList<Callbacks.ResultCallback<Boolean>> = ArrayList()

    /**
     * Persistent callbacks run first, then the one-shot callbacks, which are then cleared so each
     * fires for a single outcome only.
     */
    fun notifyResults(success: Boolean) {
        resultCallbacks.forEach { it.onResult(success) }
        onceResultCallbacks.forEach { it.onResult(success) }
        onceResultCallbacks.clear()
    }

    fun addOnceResultCallback(callback: Callbacks.ResultCallback<Boolean>) {
        onceResultCallbacks.add(callback)
    }

    val emptyHelper = EmptyComponent.EmptyHelper()

    val errorHelper = ErrorComponent.ErrorHelper()

    val retryHelper = RetryComponent.RetryHelper()

    val loadingHelper = LoadingComponent.LoadingHelper()

    /**
     * The load handlers write the loadMoreFailed and noMore flags through this reference with
     * null-safe calls, so setting it to null turns those updates off.
     */
    var stateHelper: LoadingState? = loadingHelper

    open class BaseConfig {
        var keepSelection = true
        var pageCount = 0
    }

    class LinearConfig(
        val keep: Boolean = true
    ) : BaseConfig() {
        var startSpacing = 0
        var endSpacing = 0
    }

    open class GridConfig(
        val spanCount: Int
    ) : BaseConfig() {
        var rowSpacing = 0
        var columnSpacing = 0
        var itemOffset = 0
    }

    class StaggeredGridConfig(
        spanCount: Int
    ) : GridConfig(spanCount) {
        var horizontal = false
    }

    /**
     * LinearConfig is the default. Subclasses of BaseConfig may be assigned in its place.
     */
    var pageOptions: BaseConfig = LinearConfig()

    /**
     * 加载完成后的数据类型，驱动列表 UI 的切换，例如空态/失败态展示。
     */
    enum class LoadType {
        LOADING,
        CACHE_SUCCESS,
        SUCCESS,
        FAILED,
        EMPTY
    }

    /**
     * 内部加载状态机枚举，便于在回调中描述当前流程。
     */
    enum class LoadState {
        INIT,
        LOAD,
        LOAD_MORE,
        LOAD_MORE_FAIL,
        REFRESH,
        SUCCESS
    }

    /**
     * 维护分页信息，并与 loadVersion 绑定，以保证异步安全。
     */
    class LoadMoreParams(
        val pageCursor: String,
        val loadVersion: Int
    ) {
        /**
         * Not part of equals or hashCode, so params that differ only in forceRefresh compare
         * equal.
         */
        var forceRefresh: Boolean = false
        val isEmptyCursor: Boolean get() = pageCursor.isEmpty()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadMoreParams) return false
            if (pageCursor != other.pageCursor) return false
            if (loadVersion != other.loadVersion) return false
            return true
        }

        /**
         * Combines the fields with the usual factor of 31, so pageCursor and loadVersion both
         * affect the hash.
         */
        override fun hashCode(): Int {
            var result = pageCursor.hashCode()
            result = 31 * result + loadVersion
            return result
        }

        override fun toString(): String {
            return "LoadMore(pageCursor=$pageCursor, loadVersion=$loadVersion)"
        }
    }

    /**
     * 对外通知 UI 的事件集合，便于适配器或页面响应数据变化。
     */
    interface ViewEvent

    class DataLoadedEvent : ViewEvent

    class LoadFailedEvent : ViewEvent

    class DataReplacedEvent : ViewEvent

    /**
     * index is the list size before the append and count is the number of rows added; with 20
     * items and a 5-item page this is (20, 5).
     */
    class NotifyAppend(val index: Int, val count: Int) : ViewEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyAppend) return false
            if (index != other.index) return false
            if (count != other.count) return false
            return true
        }

        override fun hashCode(): Int {
            var result = index
            result = 31 * result + count
            return result
        }

        override fun toString(): String {
            return "NotifyAppend(index=$index, count=$count)"
        }
    }

    class NotifyRemoved(val index: Int) : ViewEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyRemoved) return false
            if (index != other.index) return false
            return true
        }

        override fun hashCode(): Int {
            return index
        }

        override fun toString(): String {
            return "NotifyRemoved(index=$index)"
        }
    }

    class NotifyItemChange(val index: Int) : ViewEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyItemChange) return false
            if (index != other.index) return false
            return true
        }

        override fun hashCode(): Int {
            return index
        }

        override fun toString(): String {
            return "NotifyItemChange(index=$index)"
        }
    }

    /**
     * 发起新版本号，返回值用于标记请求与结果的一致性。
     */
    fun nextVersion(): Int {
        // A provider id wins; otherwise the counter returns its old value and then increments,
        // giving 0, 1, 2 across calls.
        currentVersion = sequenceProvider?.nextId() ?: run {
            val id = versionCounter
            versionCounter += 1
            id
        }
        return currentVersion
    }

    /**
     * 返回当前数据列表。
     */
    fun currentItems(): ArrayList<T> = dataList

    /**
     * 从缓存填充数据，列表为空时不做处理。
     */
    fun loadFromCache(
        items: List<T>,
        request: LoadMoreParams
    ) {
        // An empty cache leaves the shown data, loadType and loadState untouched; there is no
        // version check on this path.
        if (items.isEmpty()) return
        dataList.clear()
        dataList.addAll(items)
        // forceRefresh picks the event type, telling the UI the whole list was replaced rather
        // than newly loaded.
        if (request.forceRefresh) {
            eventCallback.onAction(DataReplacedEvent())
        } else {
            eventCallback.onAction(DataLoadedEvent())
        }
        loadType.value = LoadType.CACHE_SUCCESS
        loadState = LoadState.SUCCESS
    }

    /**
     * 处理首次加载或下拉刷新返回的数据，并同步空态与后续分页状态。
     */
    fun handleLoadResult(
        result: List<T>?,
        request: LoadMoreParams
    ) {
        // Stale results return with no state change, no events and no result callbacks.
        if (!isCurrentVersion(request)) return
        // A null result means failure; FAILED is set only when nothing is shown, so data already
        // on screen stays with its loadType unchanged.
        if (result == null) {
            loadState = LoadState.INIT
            if (dataList.isEmpty()) {
                loadType.value = LoadType.FAILED
            }
            loadingHelper.setLoading(false)
            eventCallback.onAction(LoadFailedEvent())
            notifyResults(false)
            return
        }
        loadingHelper.setLoading(false)
        // A successful full load clears any earlier load-more failure flag.
        stateHelper?.let { state ->
            state.loadMoreFailed()?.let { live -> live.value = false }
        }
        loadState = LoadState.SUCCESS
        dataList.clear()
        dataList.addAll(result)
        if (request.forceRefresh) {
            eventCallback.onAction(DataReplacedEvent())
        } else {
            eventCallback.onAction(DataLoadedEvent())
        }
        // An empty but non-null result yields EMPTY, which also stops the chained page request
        // below.
        loadType.value = if (dataList.isNotEmpty()) {
            LoadType.SUCCESS
        } else {
            LoadType.EMPTY
        }
        notifyResults(true)
        // The chained request uses pageCursor as it stands, so a cursor from this response reaches
        // it only if updatePageCursor ran first; nextVersion also raises currentVersion, which
        // makes any older pending result stale.
        if (loadMoreEnabled && hasMore && loadType.value == LoadType.SUCCESS && pageCursor != "no_more") {
            // LOAD_MORE sends the chained page's result down the append path of
            // handleLoadMoreResult.
            loadState = LoadState.LOAD_MORE
            doLoadData.onAction(LoadMoreParams(pageCursor, nextVersion()))
        }
    }

    /**
     * 记录分页游标，并同步 stateHelper 的无更多数据状态。
     */
    fun updatePageCursor(
        cursor: String,
        request: LoadMoreParams
    ) {
        if (!isCurrentVersion(request)) return
        // The noMore flag becomes true only when the cursor equals "no_more", the same sentinel
        // that stops chaining in handleLoadResult.
        pageCursor = cursor
        stateHelper?.let { state ->
            state.noMore()?.let { live -> live.value = cursor == "no_more" }
        }
    }

    /**
     * 注册加载监听。
     */
    fun addLoadListener(callback: Callbacks.LoadListener) {
        loadListeners.add(callback)
    }

    /**
     * 处理分页追加返回的数据；刷新或首次加载中时按整体加载结果处理。
     */
    fun handleLoadMoreResult(
        result: List<T>?,
        request: LoadMoreParams
    ) {
        if (!isCurrentVersion(request)) return
        // While a first load or refresh is in progress, the result replaces the list instead of
        // being appended.
        if (loadState == LoadState.REFRESH || loadState == LoadState.LOAD) {
            handleLoadResult(result, request)
            return
        }
        // A failed page keeps the existing items and loadType, and skips notifyResults, so result
        // callbacks hear only about full loads.
        if (result == null) {
            loadState = LoadState.LOAD_MORE_FAIL
            stateHelper?.loadMoreFailed()?.value = true
            return
        }
        stateHelper?.loadMoreFailed()?.value = false
        loadState = LoadState.SUCCESS
        // The pre-append size becomes the start index of the NotifyAppend event.
        val previousSize = dataList.size
        val appendSize = result.size
        // An empty page still moves loadState to SUCCESS but sends no event.
        if (appendSize > 0) {
            dataList.addAll(result)
            eventCallback.onAction(NotifyAppend(previousSize, appendSize))
        }
    }

    /**
     * 更新指定位置的数据，并只通知该项变化。
     */
    fun updateItem(position: Int, transform: Callbacks.ActionListener<T>) {
        // Out-of-range positions are ignored; transform gets the stored item itself, so only
        // in-place changes to it take effect.
        if (position !in dataList.indices) return
        val item = dataList[position]
        transform.onAction(item)
        eventCallback.onAction(NotifyItemChange(position))
    }

    /**
     * 移除指定索引的元素，列表为空时切换为空态。
     */
    fun removeItem(position: Int) {
        if (position !in dataList.indices) return
        dataList.removeAt(position)
        // The event carries the removed index; when the last item goes, loadType switches to
        // EMPTY.
        eventCallback.onAction(NotifyRemoved(position))
        if (dataList.isEmpty()) {
            loadType.value = LoadType.EMPTY
        }
    }

    /**
     * 判断传入请求是否为最新序列，避免旧接口覆盖新数据。
     */
    fun isCurrentVersion(request: LoadMoreParams): Boolean {
        // Equal or newer versions pass; with currentVersion 3, a request at 2 is dropped and one
        // at 3 is kept.
        return request.loadVersion >= currentVersion
    }

    /**
     * 清空数据并将加载类型置为空态。
     */
    fun clear() {
        // Only the items and loadType are reset; pageCursor, hasMore, versions and loadState keep
        // their values and no ViewEvent is sent.
        dataList.clear()
        loadType.value = LoadType.EMPTY
    }

    /**
     * 直接替换 UI 展示列表。
     */
    fun setDisplayList(newList: List<T>) {
        // Replaces the contents in place, so references to displayList held elsewhere see the new
        // items.
        displayList.clear()
        displayList.addAll(newList)
    }
}
