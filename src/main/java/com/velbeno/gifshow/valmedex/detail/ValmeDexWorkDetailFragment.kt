/*
 * Shows the detail page for one work group, filled from the WorkTaskSet passed in the activity
 * intent. onCreateContentView reads the intent flags and initializes the inner WorkDetailPage. It
 * then seeds the page's ValmeDexDetailViewModel with the group, its first work, prices and edit
 * rules, and returns the root view. WorkDetailPage picks the layout and components from the flags,
 * and onPageCreated wires listeners and rx event consumers onto the same view model.
 * onContentViewCreated binds the data last.
 */
package com.velbeno.gifshow.valmedex.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailBottomBarMy
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailPageTitlePresenter
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import component.BaseComponent
import app.upload.model.WorkIdHolder
import event.WorkStatusEvent
import app.download.ValmedexUserManager
import helper.TaskViewRecorder
import valmedex.ai.video.chat.R
import app.valmedex.model.WorkTaskSet
import sheet.ComponentSheet
import app.valmedex.detail.ComponentSheetObserver
import app.valmedex.detail.ValmeDexDetailViewModel
import viewmodel.TaskActionHandler
import viewmodel.TaskStateHandler
import valmedex.ui.imagelist.HorizontalImageListBinder
import valmedex.ui.imagelist.ParamListPresenter
import valmedex.ui.imagelist.WorkDescriptionPresenter
import workgroup.WorkGroupServer
import app.valmedex.detail.DownloadInfoComponent
import app.valmedex.detail.HistoryDetailPage
import app.valmedex.detail.HistoryPageHolder

class ValmeDexWorkDetailFragment : ValmeDexBaseFragment() {

    /**
     * Built with the fragment as lifecycle owner when the fragment is constructed, so its flags
     * can be set before init.
     */
    private val detailPage = WorkDetailPage(this)

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?
    ): View {
        // Requires an attached activity; the !! throws otherwise.
        val intent = activity!!.intent
        val taskSet = intent.getSerializableExtra("valmedex_history_item")
        // A missing from_type becomes an empty string, which matches neither flag below.
        val fromType = intent.getStringExtra("from_type") ?: ""

        // The flags are set before init because layoutId and onPageCreated read them.
        if (fromType == "my_create") {
            detailPage.fromMyCreate = true
        }
        if (fromType == "generate_finish") {
            detailPage.generateFinish = true
        }
        detailPage.init(inflater, container, viewModelStore)
        // Any other value in the extra, including a missing one, skips all seeding, and the page
        // shows with an unfilled view model.
        if (taskSet is WorkTaskSet) {
            val detailViewModel = detailPage.model()
            detailViewModel.hasHistoryItem = true
            detailViewModel.workGroup = taskSet
            detailViewModel.viewState.workItem = taskSet
            taskSet.task?.let { task ->
                TaskViewRecorder.onTaskViewed(task.id)
            }
            detailViewModel.viewState.visibleLiveData.value = taskSet.task?.favored ?: false
            detailViewModel.callbacks.item = taskSet
            val workList = taskSet.workList
            if (workList != null) {
                // The first work's id loads the task detail; a null or empty list loads nothing.
                if (workList.size >= 1) {
                    detailViewModel.loadTaskDetail(workList[0].workId)
                }
                if (workList.isNotEmpty()) {
                    // 默认展示第一个作品
                    val firstWork = workList[0]
                    detailViewModel.selectedWork = firstWork
                    firstWork?.taskInfo?.let { taskInfo ->
                        detailViewModel.scrollTracker.taskInfoLiveData.value = taskInfo
                    }
                    detailViewModel.scrollTracker.prompt = workList[0].getSpecialEffectCaption()
                    // Both states get the selected work and are told to refresh, so the reference
                    // list and description components show it.
                    detailViewModel.selectedWork?.let { work ->
                        detailViewModel.extendVideoState.work = work
                        detailViewModel.lipSyncState.workItem = work
                        detailViewModel.extendVideoState.notifyChanged()
                        detailViewModel.lipSyncState.notifyChanged()
                    }
                }
            }
            // This runs after the first-work assignment above, so the group task's info wins, and
            // a null group task writes null.
            detailViewModel.scrollTracker.taskInfoLiveData.value = detailViewModel.workGroup?.task?.taskInfo
            // Editing starts enabled and is switched off only by the argument check below.
            detailViewModel.bottomBar.editable = true
            taskSet.task?.let { task ->
                detailViewModel.priceState.setExtendedPrice(
                    detailViewModel.priceInfo.extendedVideoPrice(task.type)
                )
                // 非对口型任务：带有初始参数时关闭
                if (task.taskInfo.type != ValmeDexTaskType.VIDEO_LIP_SYNC.value) {
                    val arguments = task.taskInfo.arguments
                    if (arguments != null) {
                        for (argument in arguments) {
                            // For a non-lip-sync task, any argument named __initialPrompt or
                            // __initialType disables editing; a lip-sync task stays editable.
                            if (argument.name == "__initialPrompt" || argument.name == "__initialType") {
                                detailViewModel.bottomBar.editable = false
                            }
                        }
                    }
                }
            }
            // onPageCreated also assigns bottomBar.editEvent, so whichever assignment runs later
            // is the handler that remains.
            detailViewModel.bottomBar.editEvent = TaskActionHandler(taskSet, detailViewModel)
            detailViewModel.viewState.resultHolder = TaskStateHandler(detailViewModel, taskSet)
            // Called after every field above is set, so the view model sees a complete history
            // item.
            detailViewModel.onHistoryItemLoaded()
            // Marks this group, by its shrinkId, as the selected one for the activity.
            activity?.let { WorkGroupServer.setSelectWorkGroup(it, taskSet.shrinkId) }
        }
        return detailPage.rootView()
    }

    /**
     * Back always closes the whole activity and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) = detailPage.bindData()

    /**
     * Member info is fetched again on every resume.
     */
    override fun onResume() {
        super.onResume()
        ValmedexUserManager.fetchMemberInfo()
    }

    override fun isLazyInit() = false

    companion object {}

    /**
     * Inner, so the listeners it creates can reach the enclosing fragment.
     */
    inner class WorkDetailPage(lifecycleOwner: LifecycleOwner) :
        ValmeDexComponentPage<ValmeDexDetailViewModel>(lifecycleOwner, ValmeDexDetailViewModel::class.java) {

        // 是否来自我的
        var fromMyCreate = false
        var generateFinish = false
        /**
         * The generate-finish flag picks a separate watch layout; otherwise the regular detail
         * layout is used.
         */
        override fun layoutId() =
            if (generateFinish) {
                R.layout.valmedex_fragment_work_detail_generate_watch
            } else {
                R.layout.valmedex_fragment_work_detail
            }

        override fun buildPage(viewModel: ValmeDexDetailViewModel) {
            // The title and the work view are always added; the work view gets "finish_page" as
            // its source only on the generate-finish page.
            addComponent(
                ValmeDexDetailPageTitlePresenter(viewModel.viewState), R.id.valmedex_detail_page_stub_title
            )
            addComponent(
                HistoryDetailPage(viewModel.callbacks, if (generateFinish) "finish_page" else ""),
                R.id.valmedex_detail_page_stub_image_video_view
            )
            // 生成完成页只展示标题和作品
            if (!generateFinish) {
                addComponent(
                    ValmeDexDetailBottomBarMy(viewModel.bottomBar), R.id.valmedex_stub_detail_bottomBar_my
                )
                addComponent(ParamListPresenter(viewModel.scrollTracker), R.id.valmedex_stub_detail_params)
                addComponent(HistoryPageHolder(viewModel.workListModel), R.id.valmedex_stub_detail_history)
                addComponent(HorizontalImageListBinder(viewModel.extendVideoState), R.id.valmedex_stub_work_reference)
                addComponent(
                    WorkDescriptionPresenter(viewModel.lipSyncState),
                    R.id.valmedex_stub_work_description
                )
            }
            // The download sheet observer is registered on the activity, so it follows the
            // activity's lifecycle and is skipped when the fragment is detached.
            this@ValmeDexWorkDetailFragment.activity?.let { act ->
                with(ComponentSheet) {
                    val componentConfig = viewModel.componentConfig
                    componentConfig.sheetEvent.observe(
                        act, ComponentSheetObserver(act, DownloadInfoComponent::class.java, componentConfig)
                    )
                }
            }
        }

        override fun onPageCreated(viewModel: ValmeDexDetailViewModel) {
            val detailViewModel = viewModel
            // isRefreshing mirrors fromMyCreate and isLoaded mirrors generateFinish; only a
            // generate-finish page also marks the view state as finished.
            super.onPageCreated(detailViewModel)
            // 初始化work状态
            detailViewModel.isRefreshing = fromMyCreate
            detailViewModel.isLoaded = generateFinish
            if (detailViewModel.isLoaded){
                detailViewModel.viewState.isGenerateFinish = true
            }
            // 子组件事件监听器
            detailViewModel.viewState.currentTask = WorkDetailCloseListener(this@ValmeDexWorkDetailFragment)
            // Passes this page as well, so the edit listener can reach the page besides the
            // fragment and view model.
            detailViewModel.bottomBar.editEvent = WorkDetailEditEventListener(this@ValmeDexWorkDetailFragment, viewModel, this)
            detailViewModel.priceState.extendVideoPromptListener = ExtendVideoPromptListener(viewModel, this@ValmeDexWorkDetailFragment)
            detailViewModel.componentConfig.switchCache = DownloadPermissionListener(viewModel, this@ValmeDexWorkDetailFragment)
            detailViewModel.viewState.actionListener = DownloadOptionsListener(viewModel, this@ValmeDexWorkDetailFragment, this)
            detailViewModel.viewState.sourceAction = WorkDetailPublishListener(viewModel, this@ValmeDexWorkDetailFragment)
            detailViewModel.viewState.pendingAction = WorkDetailShareListener(viewModel, this@ValmeDexWorkDetailFragment)
            // 通用事件监听
            observableRxEvent(WorkStatusEvent::class.java, WorkStatusConsumer(viewModel))
            // WorkStatusEvent and WorkIdHolder rx events update the same view model through their
            // consumers for as long as the page observes them.
            observableRxEvent(WorkIdHolder::class.java, PublishStatusConsumer(viewModel))
        }

        override fun getPageName(): String = "KLAPP_CREATIVITY_OWNER"
    }
}
