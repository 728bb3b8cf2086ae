/*
 * Holds the state of the personal works page and drives its loading. The header's selection
 * listener sets contentType and favored, switches the data loader's cache key and then asks the
 * list for an initial load. Load-more requests arrive through onAction and run
 * PersonalWorksPageLoader in a coroutine on this component's scope. Each loaded page passes
 * through FailedWorkFilter, which strips failed works before they reach the list. taskPoller is
 * shared with the fragment, which moves its tasks between the active and pending maps.
 */
package com.velbeno.gifshow.valmedex.assets

import app.download.ValmedexTaskPoller
import app.valmedex.createpage.PersonalWorksPageLoader
import createpage.PlaceholderTaskSet
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.valmedex.assets.item.ValmeDexMyWorkListHeadComponent
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import valmedex.mywork.ui.MyWorkItemHolder
import valmedex.recycle.data.RecycleViewDataHelper
import util.DisplayUtil as DensityUtil
import appenv.AppContextHolder
import component.BaseComponent
import component.Callbacks
import kotlinx.coroutines.launch
import paging.PageableList

class ValmeDexCreatePageViewModel: BaseComponent(), Callbacks.ActionListener<ValmeDexRecycleViewModel.LoadMoreParams> {

    val headViewModel = ValmeDexMyWorkListHeadComponent.HeadViewModel()
    val recycleViewModel = ValmeDexRecycleViewModel<WorkTaskSet>(this)
    val workItemModel = MyWorkItemHolder.MyWorkItemModel()
    val dataLoader = RecycleViewDataHelper<WorkTaskSet>(recycleViewModel)
    val taskPoller = ValmedexTaskPoller()
    var contentType: ContentType = ContentType.ALL
    var favored: Boolean = false

    init {
        // Placeholder items shown until the first page is loaded
        val list = arrayListOf<PlaceholderTaskSet>()
        // 0..10 is inclusive, so 11 placeholder items fill the grid until real data replaces them.
        for (i in 0..10) {
            list.add(PlaceholderTaskSet())
        }
        recycleViewModel.setDisplayList(list)
        dataLoader.setCacheKey("my_create")
        // The grid has three columns, with 3 dp gaps converted to pixels for both rows and
        // columns.
        ValmeDexRecycleViewModel.GridConfig(3).apply {
            this.rowSpacing = DensityUtil.dip2px(AppContextHolder.getAppContext(), 3.0f)
            this.columnSpacing = DensityUtil.dip2px(AppContextHolder.getAppContext(), 3.0f)
        }.let {
            recycleViewModel.pageOptions = it
        }
        recycleViewModel.loadingHelper.loadingHeight.value = 65
        recycleViewModel.loadingHelper.loadingVisible.value = false
        recycleViewModel.pageSize = 20
        recycleViewModel.autoLoad = false
        headViewModel.selectedType.value = ValmeDexMyWorkListHeadComponent.SelectedType.ALL.value
        headViewModel.listener = object : ValmeDexMyWorkListHeadComponent.SelectionListener {
            override fun onSelected(selectedType: ValmeDexMyWorkListHeadComponent.SelectedType) {
                when (selectedType) {
                    ValmeDexMyWorkListHeadComponent.SelectedType.VIDEO -> setContentType(ContentType.Video, false)
                    ValmeDexMyWorkListHeadComponent.SelectedType.IMAGE -> setContentType(ContentType.IMAGE, false)
                    ValmeDexMyWorkListHeadComponent.SelectedType.ALL -> setContentType(ContentType.ALL,false)
                    // COLLECT keeps the ALL content type and only sets favored to true.
                    ValmeDexMyWorkListHeadComponent.SelectedType.COLLECT ->setContentType(ContentType.ALL, true)
                    else -> {

                    }
                }
                // Other selections leave the filter unchanged but still trigger this reload.
                recycleViewModel.doInitLoad.onAction(false)
            }

        }
        dataLoader.setProcessor(FailedWorkFilter)
    }

    fun setContentType(contentType: ContentType, favored: Boolean) {
        this.contentType = contentType
        this.favored = favored
        // Each filter combination gets its own cache key; for example, IMAGE without favored
        // yields my_create_type_image_favored_false.
        dataLoader.setCacheKey("my_create_type_${contentType.value}_favored_$favored")
    }

    val items = arrayListOf<WorkTaskSet>()

    /**
     * Each load-more request launches a new coroutine, and nothing here cancels or orders earlier
     * ones.
     */
    override fun onAction(action: ValmeDexRecycleViewModel.LoadMoreParams) {
        scope().launch { PersonalWorksPageLoader(this@ValmeDexCreatePageViewModel, action).run() }
    }

    enum class ContentType(val value: String) {
        ALL(""), Video("video"), IMAGE("image");
    }

    // Drops failed works from each loaded task set and corrects the task's image count
    object FailedWorkFilter: RecycleViewDataHelper.DataProcessor<PageableList<WorkTaskSet>> {
        override fun process(
            resData: PageableList<WorkTaskSet>,
            loadData: ValmeDexRecycleViewModel.LoadMoreParams
        ) {
            // Pages with a null list, and task sets with a null workList, are skipped.
            resData.list?.forEach { workTaskSet ->
                val iterator = workTaskSet.workList?.iterator()
                var removeCount = 0
                while (iterator?.hasNext() == true) {
                    val next = iterator.next()
                    if (next.isFailureStatus()) {
                        // Removal goes through the iterator so the list can shrink while it is
                        // walked, and each dropped work is kept in deleteWorkList.
                        iterator.remove()
                        removeCount++
                        workTaskSet.deleteWorkList.add(next)
                    }
                }
                if (removeCount > 0) {
                    workTaskSet.task?.let { task ->
                        task.taskInfo?.let { taskInfo ->
                            taskInfo.arguments?.forEach { argument ->
                                if (argument.name == "imageCount") {
                                    // For example, an imageCount of "4" with one failed work
                                    // becomes "3"; a non-numeric value makes toInt throw.
                                    argument.value = (argument.value.toInt() - removeCount).toString()
                                }
                            }
                            // Every remaining work is pointed at the task's adjusted taskInfo.
                            workTaskSet.workList?.forEach {
                                it.taskInfo = taskInfo
                            }
                        }
                    }

                }

            }
        }

    }
}
