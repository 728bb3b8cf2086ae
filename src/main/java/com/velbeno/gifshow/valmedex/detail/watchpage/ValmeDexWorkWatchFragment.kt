/*
 * Hosts a paged viewer for a work task set. createPage copies the serialized task set and a start
 * index from the fragment arguments into a WorkWatchPage. That page adds a title component and a
 * pager component bound to a WatchViewModel. Once the page is created, the work list is narrowed
 * to successful works and the start index is remapped into that list. The title, back, publish and
 * share actions are then bound to listeners that hold the activity. If the argument is not a
 * WorkTaskSet, the work item stays null and only the listeners are set.
 */
package com.velbeno.gifshow.valmedex.detail.watchpage

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailPageTitlePresenter
import valmedex.ai.video.chat.R
import app.valmedex.model.WorkTaskSet
import pager.WatchPageComponent
import viewmodel.WatchViewModel

class ValmeDexWorkWatchFragment : ValmeDexComponentFragment() {

    fun enableDefaultBehavior(): Boolean {
        return false
    }

    /**
     * workItem and index are preset by createPage, from the fragment's arguments.
     */
    class WorkWatchPage(lifecycleOwner: LifecycleOwner) : ValmeDexComponentPage<WatchViewModel>(lifecycleOwner, WatchViewModel::class.java) {

        var workItem: WorkTaskSet? = null
        var index: Int = 0

        override fun buildPage(viewModel: WatchViewModel) {
            addComponent(ValmeDexDetailPageTitlePresenter(viewModel.titleModel()), R.id.valmedex_stub_watch_page_title)
            addComponent(WatchPageComponent(viewModel.pagerModel, WatchPagerAdapter(viewModel)), R.id.valmedex_stub_watch_viewpage)
        }

        override fun onPageCreated(viewModel: WatchViewModel) {
            super.onPageCreated(viewModel)
            val activity = activity()
            workItem?.let { item ->
                // The index counts all works; on the page it counts the successful ones before it.
                val selectedIndex = item.workList?.take(index)?.count { it.isSuccessStatus() } ?: 0
                // Clearing first stops a repeated page creation from adding the same works to the
                // list twice.
                viewModel.successWorkList.clear()
                item.workList?.forEach { if (it.isSuccessStatus()) viewModel.successWorkList.add(it) }
                // Assigned before setWorkItem so the detail model gets the item already filtered.
                item.workList = viewModel.successWorkList
                viewModel.detailModel.setWorkItem(item)
                // The pager and the detail model start on the same remapped position.
                viewModel.pagerModel.selectedPosition().value = selectedIndex
                viewModel.detailModel.currentIndex().value = selectedIndex
            }
            viewModel.titleModel().currentTask = WatchPageCloseListener(activity)
            viewModel.backModel().clickCallback = ActivityBackPressListener(activity)
            viewModel.titleModel().sourceAction = WatchPagePublishListener(activity, viewModel)
            viewModel.titleModel().pendingAction = WatchPageShareListener(viewModel, activity)
        }

        override fun layoutId(): Int {
            return R.layout.valmedex_fragment_work_detail_watcher
        }

    }

    override fun createPage(savedInstanceState: Bundle?): ValmeDexComponentPage<*> {
        val page = WorkWatchPage(this)
        // The task set and the index come from the arguments (the extras of the host activity).
        val item = arguments?.getSerializable("valmedex_history_item")
        // Missing arguments or a missing key both give 0.
        val index = arguments?.getInt("index") ?: 0
        // Anything other than a WorkTaskSet leaves workItem null, so onPageCreated skips the list
        // setup.
        if (item is WorkTaskSet) {
            page.workItem = item
            page.index = index
        }
        return page
    }
}
