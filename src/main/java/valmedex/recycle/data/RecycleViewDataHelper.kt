/*
 * Loads one page of a paged list for a recycler view model and shows a cached copy of the first
 * page before the network result arrives. For a first-page load in the LOAD state, the cache comes
 * from an attached DataSource or from a JSON file named by cacheKey, and is handed to
 * loadFromCache. The network Observable is then bridged into the coroutine, and fresh first pages
 * are written back to the file. The result may be merged with lastData, goes to the processor, and
 * is delivered on the main thread; lastData and usingCache carry cache state between calls, so
 * setCacheKey and setProcessor belong before loadData.
 */
package valmedex.recycle.data

import netmodel.Response
import com.google.gson.Gson
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel.LoadMoreParams
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel.LoadState
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Observable
import listitem.ViewTypeProvider
import paging.PageableList
import scheduler.Schedulers
import app.service.ServiceLocator
import storage.AppStorage

class RecycleViewDataHelper<D : ViewTypeProvider>(private val viewModel: ValmeDexRecycleViewModel<D>) {

    interface DataProcessor<Data> {
        fun process(data: Data, loadData: ValmeDexRecycleViewModel.LoadMoreParams)
    }

    /**
     * Supplies cached pages instead of the file cache; when the flag of a fetchPage pair is true
     * and its list is non-empty, loadData returns that page without touching the network.
     */
    interface DataSource<Data> {

        fun observeData(): Observable<Pair<Data, Boolean>>

        suspend fun fetchPage(): Pair<Data, Boolean>?

        fun mergeData(firstPage: Data, append: Data): Data

        fun storeData(data: Data)
    }

    fun setCacheKey(key: String) {
        cacheKey = key
    }

    fun setProcessor(process: DataProcessor<PageableList<D>>) {
        dataProcessor = process
    }

    /**
     * Names the cache file inside the AppStorage directory; while it is empty, the file is neither
     * read nor written.
     */
    private var cacheKey = ""

    /**
     * Earlier page that a fresh result is merged onto through dataSource.mergeData; cleared on
     * REFRESH.
     */
    private var lastData: PageableList<D>? = null

    var dataSource: DataSource<PageableList<D>>? = null

    private var dataProcessor: DataProcessor<PageableList<D>>? = null

    /**
     * Set by a cache-only return and kept until the end of the next loadData call; while true, a
     * first page is delivered through handleLoadMoreResult rather than handleLoadResult.
     */
    private var usingCache = false

    suspend fun <T : PageableList<D>> loadData(
        observable: Observable<Response<T>>,
        loadData: LoadMoreParams,
        clazz: Class<T>,
    ): T? {
        val cacheFile = File(
            (ServiceLocator.get(-1504323719) as AppStorage).directory(),
            cacheKey
        )

        // The cache is consulted only for a first page (empty cursor) in the LOAD state, never on
        // REFRESH or load-more.
        if (loadData.isEmptyCursor && viewModel.loadState == LoadState.LOAD) {
            //读缓存 cacheKey
            if (dataSource != null) {
                val pageData = withContext(Dispatchers.IO) {
                    dataSource?.fetchPage()
                }
                if (pageData != null) {
                    withContext(Dispatchers.Main) {
                        // The state is checked again on Main because it may have changed while
                        // fetchPage ran on IO.
                        if (viewModel.loadState == LoadState.LOAD && !pageData.first?.list.isNullOrEmpty()) {
                            viewModel.loadFromCache(pageData.first?.list!!, loadData)
                        }
                    }
                    if (pageData.second && !pageData.first?.list.isNullOrEmpty()) {
                        //启用缓存
                        lastData = pageData.first
                        usingCache = true
                        // Early return: the network Observable is never subscribed, and usingCache
                        // stays true into the next call.
                        return pageData.first as T
                    }
                }
            } else {
                // Launched without being awaited, so the file read runs alongside the network
                // request below; the conditions are rechecked inside because they may change
                // before it runs.
                MainScope().launch {
                    if (cacheKey.isNotEmpty() && loadData.isEmptyCursor && viewModel.loadState == LoadState.LOAD) {
                        val cachedPage = withContext(Dispatchers.IO) {
                            if (cacheFile.exists()) {
                                // load data from local cache
                                val cache = cacheFile.readText()
                                if (cache.isNotEmpty()) {
                                    // A corrupt or mismatched cache file yields null instead of
                                    // failing the load.
                                    try {
                                        Gson().fromJson(cache, clazz)
                                    } catch (e: Exception) {
                                        // 能处理缓存文件的核心逻辑，不能抛出异常
                                        e.printStackTrace()
                                        null
                                    }
                                } else { null }
                            } else { null }
                        }
                        if (cachedPage != null) {
                            // load from cache
                            withContext(Dispatchers.Main) {
                                if (viewModel.loadState == LoadState.LOAD) {
                                    cachedPage.list?.let {
                                        viewModel.loadFromCache(it, loadData)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A refresh drops any kept page so that nothing stale is merged into the new result.
        if (viewModel.loadState == LoadState.REFRESH) {
            lastData = null
            usingCache = false
        }

        // Bridges the Rx stream into this coroutine: it suspends until one of the consumers given
        // cont resumes it with a page or null.
        val data = suspendCoroutine { cont: Continuation<T?> ->
            val saveFile = File(
                (ServiceLocator.get(-1504323719) as AppStorage).directory(),
                cacheKey
            )

            observable
                .map(ToDataPairMapper())
                .doOnNext { pagePair ->
                    if (pagePair.second == null) {

                    } else if (pagePair.first?.list?.size ?: 0 > 1) {
                        if (loadData.isEmptyCursor) {
                            if (cacheKey.isNotEmpty()) {
                                // 将新刷新的数据写入本地数据库
                                val json = Gson().toJson(pagePair.first)
                                if (!saveFile.exists()) {
                                    saveFile.createNewFile()
                                }
                                saveFile.writeText(json)
                            }
                            if (usingCache) {
                                // 如果当前已使用过缓存，需记录下这一份缓存，在实际获取到新数据后作合并处理
                                lastData = pagePair.first
                            }
                        }
                    }
                }
                .subscribeOn(Schedulers.background())
                .observeOn(Schedulers.background())
                .subscribe(SuccessResultConsumer(cont), ErrorResultConsumer(cont))
        }

        if (data == null) {
            withContext(Dispatchers.Main) {
                if (loadData.isEmptyCursor) {
                    viewModel.handleLoadResult(null, loadData)
                } else {
                    viewModel.handleLoadMoreResult(null, loadData)
                }
            }
        } else {
            var resultPage: T = data
            // Merging happens only when a DataSource exists and a page was kept; if the merge
            // gives null or an empty list, the network page is used.
            if (dataSource != null && lastData != null) {
                val newData = dataSource!!.mergeData(lastData!!, data) as? T
                if (newData != null && !newData.list.isNullOrEmpty()) {
                    // 拿到可用的新数据
                    resultPage = newData
                }
            }
            dataProcessor?.process(resultPage, loadData)
            withContext(Dispatchers.Main) {
                viewModel.updatePageCursor(resultPage.pageCursor(), loadData)
                // After a cache display, the fresh first page goes through handleLoadMoreResult,
                // as every later page does.
                if (loadData.isEmptyCursor && !usingCache) {
                    viewModel.handleLoadResult(resultPage.list, loadData)
                } else {
                    resultPage.list?.let {
                        viewModel.handleLoadMoreResult(it, loadData)
                    }
                }
            }
        }
        //刷新一次，需要去掉缓存
        usingCache = false
        // Returns the network page, not the merged resultPage.
        return data
    }
}
