/*
 * Shows the result page for a generation task, using query parameters from the URI of the intent
 * that opened the activity. createPage parses taskId, work_id and task_type into a
 * GenerateFinishPage. buildPage wires the list, the title and the list header to the home list
 * view model. onPageCreated loads the list, reports tracking events and asks the header view model
 * for task info. Pausing resets that view model's polling, and resuming asks for task info again
 * once polling is done.
 */
package com.velbeno.gifshow.valmedex.generate

import android.os.Bundle
import android.view.View
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import feature.RatingGuide
import valmedex.ai.video.chat.R
import app.download.PageNames
import app.prefs.CommonPrefs
import recycleview.RecycleViewComponent
import report.TrackReporter
import valmedex.ui.bindings.PageTitleComponent
import valmedex.ui.bindings.PageTitleComponent.PageTitleModel
import valmedex.result.page.ResultPageHeaderViewModel
import track.TrackEvent
import track.TrackParams
import util.DisplayUtil

class ValmeDexGenerateFinishFragment : ValmeDexComponentFragment() {

    val logTag = "ValmeDexGenerateFinishFragment"

    fun isSwipeBackEnabled(): Boolean = false

    /**
     * Back is always consumed: when the base class does not handle it, the create-page activity
     * and those after it are finished instead.
     */
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            closeKwaiRnActivities()
        }
        return true
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        setPageName(logTag)
        CommonPrefs.putValue("created_changed", true)
    }

    override fun createPage(savedInstanceState: Bundle?): ValmeDexComponentPage<*> =
        GenerateFinishPage().apply {
            // The !! makes this throw if the fragment has no activity when the page is created.
            val uri = activity!!.intent.data
            if (uri != null) {
                val taskId: String? = uri.getQueryParameter("taskId")
                val workId: String? = uri.getQueryParameter("work_id")
                val taskType: String = uri.getQueryParameter("task_type") ?: ""
                this.taskType = taskType
                // A missing or empty value keeps the default (taskId 0, workId -1), while a
                // non-numeric one makes toLong throw NumberFormatException.
                if (!taskId.isNullOrEmpty()) {
                    this.taskId = taskId.toLong()
                }
                if (!workId.isNullOrEmpty()) {
                    this.workId = workId.toLong()
                }
            }
        }


    inner class GenerateFinishPage : ValmeDexComponentPage<ValmeDexHomeListViewModel>(
        this@ValmeDexGenerateFinishFragment,
        ValmeDexHomeListViewModel::class.java
    ) {

        /**
         * Zero remains when no taskId arrives, and onResume only asks for task info again for ids
         * above zero.
         */
        var taskId: Long = 0
        var workId: Long = -1
        var taskType: String = ""
        var fromType: String = ""
        val titleModel: PageTitleModel = PageTitleModel()

        override fun buildPage(viewModel: ValmeDexHomeListViewModel) {
            addComponent(
                RecycleViewComponent(
                    viewModel.recycleViewModel, GenerateFinishAdapter(viewModel)
                ), R.id.valmedex_view_stub_recycle_view
            )

            addComponent(PageTitleComponent(titleModel), R.id.valmedex_stub_page_title)

            // The header view model gets the task type both directly and on its task state, and it
            // also backs the list header.
            viewModel.getViewModel(ResultPageHeaderViewModel::class.java).also {
                viewModel.recycleViewModel.headerProvider = GenerateFinishHeaderProvider(it)
                it.setTaskType(taskType)
                it.getTaskState().taskType = taskType
            }
        }

        override fun onPageCreated(viewModel: ValmeDexHomeListViewModel) {
            viewModel.loadList(ValmeDexHomeListViewModel.ListType.EXPLORE_REFERENCE)
            viewModel.recycleViewModel.autoLoad = false

            viewModel.recycleViewModel.pageOptions = ValmeDexRecycleViewModel.GridConfig(2)
                .apply {
                    itemOffset = DisplayUtil.dpToPx(requireContext(), 12f)
                    rowSpacing = DisplayUtil.dpToPx(requireContext(), 4f)
                    columnSpacing = DisplayUtil.dpToPx(requireContext(), 4f)
                }

            viewModel.getViewModel(ResultPageHeaderViewModel::class.java).also {
                it.getTaskState().fromType = fromType
                // workId is stored as text, so with no work_id parameter the state holds "-1".
                it.getTaskState().workId = workId.toString()
                it.setTaskType(taskType)

                // Only the event name differs between the branches: video tasks report
                // video_generation, and every other type reports image_generation, on both
                // tracking channels.
                if (ValmeDexCreatePageTaskType.isVideoGeneration(taskType)) {
                    TrackReporter.report(
                        "video_generation",
                        TrackParams.params
                    )
                    TrackEvent.send(
                        "video_generation",
                        TrackEvent.eventParams
                    )
                } else {
                    TrackReporter.report(
                        "image_generation",
                        TrackParams.params
                    )
                    TrackEvent.send(
                        "image_generation",
                        TrackEvent.eventParams
                    )
                }

                // Called last in this block, after fromType, workId and the task type are set on
                // the header view model.
                it.requestTaskInfo(taskId)
            }

            viewModel.workItemViewModel.setClickListener(
                FinishClickCallback<Int, View>(
                    viewModel,
                    this@ValmeDexGenerateFinishFragment
                )
            )

            titleModel.backClickListener = FinishBackCallback(this@ValmeDexGenerateFinishFragment)

            when {
                // Audio is checked before video, so a type matching both gets the audio title; any
                // other type gets the image title.
                ValmeDexCreatePageTaskType.isAiAudio(taskType) -> titleModel.title =
                    getString(R.string.kl_audio_generation)

                ValmeDexCreatePageTaskType.isVideoGeneration(taskType) -> titleModel.title =
                    getString(R.string.valmedex_video_generate)

                else -> titleModel.title =
                    getString(R.string.bill_type_consume_image)
            }
        }

        override fun layoutId(): Int = R.layout.valmedex_fragment_generate_finish2
    }


    override fun onPause() {
        super.onPause()

        // Resets the header's polling on every pause, while onResume decides whether to request
        // task info again.
        currentPage()?.model()?.let {
            it.getViewModel(ResultPageHeaderViewModel::class.java).resetPolling()
        }
    }

    override fun onResume() {
        super.onResume()

        currentPage()?.model()?.let {
            val target = it.getViewModel(ResultPageHeaderViewModel::class.java)
            val taskId = target.taskId
            // Asks again only when a task id is known and the earlier polling has finished; with
            // taskId 0 nothing is sent.
            if (taskId > 0 && target.pollingDone) {
                target.requestTaskInfo(taskId)
            }
        }
        activity?.also {
            // Either flag, read with a false default, is enough to pass the activity to the rating
            // guide.
            if (CommonPrefs.getBoolean("one_key_create_clicked", false)
                || CommonPrefs.getBoolean("personal_ten_task_submitted", false)
            ) {
                RatingGuide.handleCreateClicked(it)
            }
        }
    }

    // Finishes the KwaiRn create-page activity and every activity registered after it.
    fun closeKwaiRnActivities() {
        val keyPrefix = "KwaiRnActivity_" + PageNames.CreatePage.name
        val openActivities: MutableMap<String, GifshowActivity> = GifshowActivity.activityMap
        var foundCreatePage = false
        val toClose: MutableList<String> = ArrayList()
        // Relies on the map's key order: for keys A, create-page, B, C it closes create-page, B
        // and C and keeps A, and if the create-page key is absent nothing closes.
        for (activityKey in openActivities.keys) {
            if (foundCreatePage) {
                toClose.add(activityKey)
                continue
            }
            if (activityKey.equals(keyPrefix)) {
                toClose.add(activityKey)
                foundCreatePage = true
            }
        }
        // Finishing and removal happen in a second loop, so the map is not changed while its keys
        // are being iterated.
        for (closeKey in toClose) {
            val activity = openActivities[closeKey]!!
            activity.finish()
            openActivities.remove(closeKey)
        }
    }
}
