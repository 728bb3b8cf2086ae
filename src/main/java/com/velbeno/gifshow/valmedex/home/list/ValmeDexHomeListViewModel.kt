/*
 * Holds the state of one home list. It keeps the recycler model shown on screen, a second paging
 * model given to the feed controller, item models for work and skit cards, and a data helper that
 * loads into the recycler model. init fills the list with 11 placeholder entries and sets a
 * two-column staggered grid. It also turns off paging and auto-load and gives both models sequence
 * providers that draw from one pageIndex counter. loadList picks the cache key, an optional cache
 * source, the layout and the item page type for a list type. handleAction, refreshList and
 * loadMore each launch LoadHomeListTask in the view model's scope.
 */
package com.velbeno.gifshow.valmedex.home.list

import cache.CacheManager
import cache.CacheParams
import com.velbeno.gifshow.valmedex.feed.item.ValmeDexFeedFromType
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexHomeListWorkItemComponent
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import appenv.AppContextHolder
import app.prefs.SwitchStore
import valmedex.recycle.data.RecycleViewDataHelper
import feed.LoadHomeListTask
import feed.PlaceholderItem
import kotlinx.coroutines.launch
import app.valmedex.skit.SkitWorkItemHolder
import util.DisplayUtil
import viewmodel.BaseListViewModel
import java.util.ArrayList

class ValmeDexHomeListViewModel : BaseListViewModel() {

    val recycleViewModel = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(this)
    val workItemViewModel = ValmeDexHomeListWorkItemComponent.ViewModel()
    val skitItemModel = SkitWorkItemHolder.SkitWorkItemViewModel()

    /**
     * Loads data into recycleViewModel, with its cache key set by loadList.
     */
    val dataLoader = RecycleViewDataHelper<ValmeDexSkitWorkMixData>(recycleViewModel)
    var listType: ListType = ListType.RECOMMEND
    /**
     * Shared by both sequence providers: each nextId call returns the current value and then
     * increments it, so three calls from either model give 0, 1 and 2.
     */
    var pageIndex: Int = 0
    private val pageModel = ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData>(this)

    init {
        val placeholderList = ArrayList<ValmeDexSkitWorkMixData>()
        // The list starts with 11 PlaceholderItem entries before any load sets real data.
        val count = 11
        for (index in 0 until count) {
            placeholderList.add(PlaceholderItem())
        }
        recycleViewModel.setDisplayList(placeholderList)

        val config = ValmeDexRecycleViewModel.StaggeredGridConfig(2)
        // Spacing is given in dp and converted to pixels through the app context.
        val spacePx = DisplayUtil.dpToPx(AppContextHolder.getAppContext(), 7.75F)
        config.rowSpacing = spacePx
        config.columnSpacing = DisplayUtil.dpToPx(AppContextHolder.getAppContext(), 8F)
        config.itemOffset = DisplayUtil.dpToPx(AppContextHolder.getAppContext(), 12F)

        recycleViewModel.pageOptions = config
        recycleViewModel.pagingEnabled = false
        recycleViewModel.autoLoad = false
        // Both the list and the feed paging model request pages of 20.
        recycleViewModel.pageSize = 20
        pageModel().pageSize = 20
        // The feed controller pages through pageModel, not recycleViewModel.
        feedController().pages = pageModel()
        recycleViewModel.loadingHelper.loadingHeight.value = 65

        recycleViewModel.sequenceProvider = (object : ValmeDexRecycleViewModel.SequenceProvider {
            override fun nextId(): Int {
                return pageIndex++
            }
        })

        pageModel().sequenceProvider = (object : ValmeDexRecycleViewModel.SequenceProvider {
            override fun nextId(): Int {
                return pageIndex++
            }
        })
    }

    fun loadList(listType: ListType) {
        // One cache key per list type, for example "home_list_recommend" for RECOMMEND.
        dataLoader.setCacheKey("home_list_${listType.value}")
        // The recommend list can be served from a local cache when the switch is on
        if (listType == ListType.RECOMMEND && SwitchStore.getBoolean("home_reco_cache_enable", false)) {
            // The first key has no separator before the type ("home_mix_listrecommend"), but the
            // degrade key does. Both times are read as floats and truncated by toLong, with
            // defaults of 1440 and 10080.
            dataLoader.dataSource =
                CacheManager(
                    CacheParams(
                        "home_mix_list${listType.value}",
                        SwitchStore.getFloat("home_reco_cache_time", 1440F).toLong(),
                        "home_mix_list_degrade_${listType.value}",
                        SwitchStore.getFloat("home_reco_cache_degrade_time", 10080F).toLong()
                    )
                )
        }
        this.listType = listType
        // Only SKIT replaces the StaggeredGridConfig from init. The other types keep it.
        if (listType == ListType.SKIT) {
            // Vertical spacing of 8 dp at the start and 12 dp at the end.
            val config = ValmeDexRecycleViewModel.LinearConfig()
            config.startSpacing = DisplayUtil.dpToPx(AppContextHolder.getAppContext(), 8F)
            config.endSpacing = DisplayUtil.dpToPx(AppContextHolder.getAppContext(), 12F)
            recycleViewModel.pageOptions = config
        }
        // SKIT and every EXPLORE_* type map to PageType.None.
        workItemViewModel.pageType = when (listType) {
            ListType.RECOMMEND -> ValmeDexHomeListWorkItemComponent.ViewModel.PageType.RECOMMEND
            ListType.WORK_IMAGE -> ValmeDexHomeListWorkItemComponent.ViewModel.PageType.WORK_IMAGE
            ListType.WORK_VIDEO -> ValmeDexHomeListWorkItemComponent.ViewModel.PageType.WORK_VIDEO
            else -> ValmeDexHomeListWorkItemComponent.ViewModel.PageType.None
        }
    }

    override fun handleAction(action: Any) {
        // Any action that is not a LoadMoreParams throws ClassCastException here.
        val params = action as ValmeDexRecycleViewModel.LoadMoreParams
        scope().launch {
            // Launched in the view model's scope, so the load runs apart from the caller, and the
            // task gets both this view model and the params.
            LoadHomeListTask(this@ValmeDexHomeListViewModel, params)()
        }
    }

    /** Loads the first page again, as the newest request of the list. */
    override fun refreshList() {
        // Unlike loadMore, it does not check loadState, so a refresh is launched even while
        // another load is running.
        handleAction(ValmeDexRecycleViewModel.LoadMoreParams("", recycleViewModel.nextVersion()).apply { forceRefresh = true })
    }

    /**
     * The feed reached its last card: the next page, as the list's own load-more asks for it,
     * unless the cursor says there is none or a load is still running.
     */
    override fun loadMore() {
        val list = recycleViewModel
        // For example, when the cursor is "no_more" nothing loads. Setting LOAD_MORE before
        // launching means a second call before the task updates the state is skipped, because only
        // SUCCESS and LOAD_MORE_FAIL are accepted.
        if (list.pageCursor != "no_more" &&
            (list.loadState == ValmeDexRecycleViewModel.LoadState.SUCCESS || list.loadState == ValmeDexRecycleViewModel.LoadState.LOAD_MORE_FAIL)
        ) {
            list.loadState = ValmeDexRecycleViewModel.LoadState.LOAD_MORE
            handleAction(ValmeDexRecycleViewModel.LoadMoreParams(list.pageCursor, list.nextVersion()))
        }
    }

    /**
     * The value strings are matched against the fragment's "home_page_type" argument and are built
     * into the cache keys.
     */
    enum class ListType(val value: String) {
        RECOMMEND("recommend"),
        SKIT("skit"),
        WORK_IMAGE("work_image"),
        WORK_VIDEO("work_video"),
        EXPLORE_RECOMMEND("explore_recommend"),
        EXPLORE_WORK("explore_work"),
        EXPLORE_SKIT("explore_skit"),
        EXPLORE_REFERENCE("explore_reference")
    }

    enum class ContentType(val value: String) {
        IMAGE("image"),
        VIDEO("video"),
        EMPTY("")
    }

    /** The paging of the full-screen feed over this list; its requests load into this list too. */
    fun pageModel(): ValmeDexRecycleViewModel<ValmeDexSkitWorkMixData> = pageModel
}
