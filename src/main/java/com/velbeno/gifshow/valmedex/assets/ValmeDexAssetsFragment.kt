/*
 * Hosts the personal works page: AssetsPage builds the header and grid components from a
 * ValmeDexCreatePageViewModel and subscribes event consumers that keep its list current. The
 * fragment reaches that view model through currentPage(), so each lifecycle step does nothing when
 * no page exists. onPause parks the poller's active tasks and onResume restarts them, after first
 * checking two preference flags that request a list refresh.
 */
package com.velbeno.gifshow.valmedex.assets

import android.os.Bundle
import app.prefs.CommonPrefs
import com.velbeno.gifshow.valmedex.assets.event.ValmeDexAssetPageEvent
import com.velbeno.gifshow.valmedex.assets.item.ValmeDexMyWorkListHeadComponent
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import app.upload.model.UploadTaskState
import app.upload.model.FavoredEvent
import app.upload.model.WorkIdHolder
import app.valmedex.event.TaskCompletedEvent
import app.valmedex.event.TaskFailedEvent
import status.TaskStatusEvent
import status.TaskResetEvent
import ui.WindowStyleUtil
import recycleview.RecycleViewComponent
import callback.FragmentCallback
import valmedex.ai.video.chat.R

class ValmeDexAssetsFragment : ValmeDexComponentFragment(), FragmentCallback {

    companion object {

    }

    override fun createPage(args: Bundle?): ValmeDexComponentPage<*> {
        return AssetsPage()
    }

    /**
     * Scrolls the list back to the top by zeroing the view model's scrollPosition.
     */
    override fun resetScroll() {
        (currentPage()?.pageViewModel() as ValmeDexCreatePageViewModel?)?.recycleViewModel?.scrollPosition?.value = 0
    }

    override fun onPause() {
        super.onPause()
        // Park the running tasks while the page is not visible
        (currentPage()?.pageViewModel() as ValmeDexCreatePageViewModel?)?.taskPoller?.apply {
            // After the clear, no parked key is left in activeTasks, so onResume restarts each
            // one; putAll overwrites a parked entry that has the same key.
            pendingTasks.putAll(activeTasks)
            activeTasks.clear()
        }

    }

    override fun onResume() {
        super.onResume()
        (currentPage()?.pageViewModel() as ValmeDexCreatePageViewModel?)?.apply {
            // The flag is a one-shot request: it is read here and reset to false below, whether or
            // not a refresh actually starts.
            if (CommonPrefs.getBoolean("refresh_my_create_page", false)) {
                resetScroll()
                val viewModel = recycleViewModel
                // No refresh starts while the list is already in LOAD or REFRESH state, so a
                // request is not begun on top of one in progress.
                if (viewModel.loadState !=ValmeDexRecycleViewModel.LoadState.LOAD &&
                    viewModel.loadState != ValmeDexRecycleViewModel.LoadState.REFRESH) {
                    viewModel.doRefresh.onAction(true)
                }
                CommonPrefs.putValue("refresh_my_create_page", false)
            } else if (CommonPrefs.getBoolean("created_changed", false)) {
                // This branch runs only when the first flag is false, so if both flags are set,
                // created_changed stays true and causes a refresh on the next resume; it does not
                // check loadState.
                resetScroll()
                this.recycleViewModel.doRefresh.onAction(true)
                CommonPrefs.putValue("created_changed", false)
            }
            // Resume polling of the tasks parked in onPause
            taskPoller.apply {
                // A parked task whose key is already active is not polled again, and clearing
                // pendingTasks afterwards means each parked task is handled once.
                pendingTasks.forEach {
                    if (!activeTasks.containsKey(it.key)) {
                        activeTasks[it.key] = it.value
                        pollTask(it.value)
                    }
                }
                pendingTasks.clear()
            }
        }

    }

    inner class AssetsPage : ValmeDexComponentPage<ValmeDexCreatePageViewModel>(this@ValmeDexAssetsFragment, ValmeDexCreatePageViewModel::class.java) {

        override fun buildPage(viewModel: ValmeDexCreatePageViewModel) {
            context?.let { ctx -> WindowStyleUtil.setupStatusBar(ctx, rootView()) }

            addComponent(ValmeDexMyWorkListHeadComponent(viewModel.headViewModel), R.id.valmedex_view_stub_selector)
            addComponent(RecycleViewComponent(viewModel.recycleViewModel,
                WorkItemBuilder(viewModel)
            ), R.id.valmedex_view_stub_recycle_view)
        }

        override fun layoutId(): Int {
            return R.layout.valmedex_fragment_my_assets
        }

        /**
         * Each subscription feeds a consumer bound to this page's view model, except
         * ResetConsumer, which is passed as an object without it.
         */
        override fun onPageCreated(viewModel: ValmeDexCreatePageViewModel) {
            observableRxEvent(TaskCompletedEvent::class.java, TaskCompletedConsumer(viewModel))
            observableRxEvent(TaskFailedEvent::class.java, TaskFailedConsumer(viewModel))
            observableRxEvent(FavoredEvent::class.java, FavoredConsumer(viewModel))
            observableRxEvent(UploadTaskState::class.java, CreateEventConsumer(viewModel))
            observableRxEvent(TaskStatusEvent::class.java, StatusConsumer(viewModel))
            observableRxEvent(TaskResetEvent::class.java, ResetConsumer)
            observableRxEvent(WorkIdHolder::class.java, PublishStatusConsumer(viewModel))
            viewModel.recycleViewModel.addLoadListener(FragmentLoadCallback(this@ValmeDexAssetsFragment))
            observableRxEvent(ValmeDexAssetPageEvent::class.java, PageEventConsumer(this))
        }

        /**
         * After the base refresh, the header selection returns to ALL and the list scrolls back to
         * the top.
         */
        override fun refresh() {
            super.refresh()
            model().headViewModel.selectedType.value = (ValmeDexMyWorkListHeadComponent.SelectedType.ALL.value)
            model().recycleViewModel.scrollPosition.value = 0
        }

    }

    /**
     * Swiping is allowed in every case.
     */
    fun isSwipeEnabled(): Boolean {
        return true
    }

}
