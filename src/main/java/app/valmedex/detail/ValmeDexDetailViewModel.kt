/*
 * Holds the state of a work detail page and the models its components bind to: the task set, the
 * chosen work, prices, prompt history and bottom-bar state. Submitting a task, loading a work
 * chain and fetching prices run on the io scheduler, pass through ResultUnwrapper and are handled
 * on the main thread, where they write back into these models. A new task set and a fold both run
 * updateSelectedWork, then updateSuccessState, then a bottom-bar refresh, so the enabled flag
 * follows the chosen work.
 */
package app.valmedex.detail

import analytics.Analytics
import app.upload.valmedex.ValmedexApiFactory
import io.reactivex.functions.Consumer
import com.google.gson.Gson
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailBottomBarMy
import com.velbeno.gifshow.valmedex.model.KLResultCode
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import component.BaseComponent
import component.Callbacks
import debug.DebugFlags
import appenv.AppContextHolder as AppEnv
import valmedex.ui.imagelist.HorizontalImageListBinder
import valmedex.ui.imagelist.ParamListPresenter
import valmedex.ui.imagelist.WorkDescriptionPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.SocketTimeoutException
import valmedex.ai.video.chat.R
import app.valmedex.model.ValmedexWork
import app.valmedex.model.TaskPricing
import app.valmedex.model.ValmeDexWorkChain as WorkChain
import app.valmedex.model.SubmitTaskResponse
import app.valmedex.model.WorkTaskSet
import okhttp3.RequestBody
import price.PricePresenter
import rx.error.ResultUnwrapper

class ValmeDexDetailViewModel : BaseComponent() {

    /**
     * Receives a submit outcome: the success flag, text to show, a task id (0 when there is none)
     * and a ValmeDexStatus value.
     */
    interface SubmitCallback {
        fun onSubmitResult(
            success: Boolean,
            message: String,
            taskId: Long,
            status: Int,
        )
    }

    /**
     * Handles the unwrapped submit response on the main thread. It logs the submission, makes at
     * most one onSubmitResult call and then clears the view model's request flags.
     */
    class WorkSubmitCallback<T : Any>(
        val callback: SubmitCallback, val viewModel: ValmeDexDetailViewModel, val body: RequestBody, val isVideo: Boolean) : Consumer<T> {
        /**
         * The cast assumes every emitted value is a SubmitTaskResponse; any other type throws
         * ClassCastException.
         */
        override fun accept(submitResult: T) {
            val resultCode: Int
            val submitResponse = submitResult as SubmitTaskResponse

            resultCode = submitResponse.status
            val work = submitResponse.workTaskItem
            // The analytics event is sent only when the response carries a task id, whatever the
            // result code.
            val taskId = work?.task?.id?.toString()
            if (taskId != null) {
                val params = HashMap<String,Object>()
                params["task_id"] = taskId as Object
                val gson = Gson()
                // Gson serializes the RequestBody object itself by reflection to fill task_info.
                val jsonString = gson.toJson(body)
                params["task_info"] = jsonString as Object
                Analytics.logEvent("AI_SUBMIT", params, GifshowActivity.getCurrentActivity())
            }

            // Only a SUCCESS result code reads the item. Any other code reports the generic retry
            // text with id 0 and UNKNOWN status.
            if (resultCode == KLResultCode.SUCCESS.code) {
                // A null item reports nothing, but the flags below are still cleared.
                submitResponse.workTaskItem?.run {
                    val isVideoWork = isVideo
                    val mainStatus = task?.status ?: ValmeDexStatus.UNKNOWN.value
                    val status = status
                    val description: String
                    // A failed item status reports the matching ValmeDexStatus message, or the item's
                    // own message if no status matches. The task id is reported as 0.
                    if (ValmeDexStatus.isFailed(status)) {
                        // A matching entry with an empty msg also falls back to the item's
                        // message, because ifEmpty checks the text, not whether a match was found.
                        description = ValmeDexStatus.values().firstOrNull { it.value == status }?.msg
                            .orEmpty()
                        callback.onSubmitResult(false, description.ifEmpty { message }, 0, status)
                    } else {
                        val submittedTaskId = submitResponse.workTaskItem?.task?.id
                        // The tip depends only on the isVideo passed to submitWork, not on the
                        // task's own type.
                        val tip = viewModel.run {
                            if (isVideoWork) AppEnv.getAppContext()
                                .getString(R.string.valmedex_work_create_tip_video)
                            else
                                AppEnv.getAppContext()
                                    .getString(R.string.valmedex_work_create_tip_image)
                        }
                        callback.onSubmitResult(true, tip, submittedTaskId ?: 0L, status)
                    }
                }
            } else {
                callback.onSubmitResult(
                    false,
                    AppEnv.getAppContext().getString(R.string.valmedex_failed_and_try),
                    0,
                    ValmeDexStatus.UNKNOWN.value
                )
            }
            // These resets run after every response that reaches this consumer. The error path in
            // submitWork clears the same flags itself.
            viewModel.isSubmitting = false
            viewModel.isRequesting = false
        }
    }


    var isPaused = false
    var isRefreshing: Boolean = false
    var isLoaded: Boolean = false
    /**
     * Both isSubmitting and isRequesting are reset to false by both submit handlers once a request
     * ends.
     */
    var isSubmitting = false
    var isRequesting = false
    /**
     * Replaced by itemCallback, and read by updateSelectedWork and resolveWork.
     */
    var workGroup: WorkTaskSet? = null
    /**
     * Keeps its previous value when the current position is out of range for workList.
     */
    var selectedWork: ValmedexWork? = null
    /**
     * Holds the position and enabled values that the selection methods read and write.
     */
    val viewState = BottomBarViewModel(this)

    /**
     * Both handlers keep the same order, because updateSuccessState reads the selectedWork that
     * updateSelectedWork has just chosen.
     */
    val callbacks = HistoryDetailPage.DetailViewModel(this).apply {
        itemCallback = object : Callbacks.ActionListener<WorkTaskSet> {
            override fun onAction(data: WorkTaskSet) {
                workGroup = data
                updateSelectedWork()
                updateSuccessState()
                bottomBar.refresh()
            }
        }
        foldListener = object : Callbacks.FoldListener {
            override fun onFold(index: Int) {
                // The position is written first so updateSelectedWork picks the folded index.
                viewState.positionLiveData.value = index
                updateSelectedWork()
                updateSuccessState()
                bottomBar.refresh()
            }
        }
    }

    val scrollTracker = ParamListPresenter.ParamListModel(this).apply {
        mode = "scroll_feed"
    }

    /**
     * The response goes to WorkSubmitCallback and any error to the inline consumer, both on the
     * main thread.
     */
    fun submitWork(body: RequestBody, callback: SubmitCallback, isVideo: Boolean) {
        ValmedexApiFactory.getService().submitTask(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(ResultUnwrapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WorkSubmitCallback(callback, this, body, isVideo), object : Consumer<Throwable> {
                override fun accept(throwable: Throwable?) {
                    isSubmitting = false
                    isRequesting = false
                    if (DebugFlags.enabled != 0) {
                        throwable?.printStackTrace()
                    }
                    throwable?.let {
                        // When the cause is a SocketTimeoutException, the callback hears nothing,
                        // although the flags above are already cleared.
                        if (it.cause is SocketTimeoutException) return
                        callback.onSubmitResult(
                            false,
                            AppEnv.getAppContext()
                                .getString(R.string.kuaishan_server_request_failed),
                            0,
                            ValmeDexStatus.UNKNOWN.value
                        )
                    }
                }
            })
    }
    /**
     * Rebuilds the prompt history from a work chain whose data map is keyed by consecutive index
     * strings. The loop stops at the first missing key, so with keys "0", "1" and "3" only two
     * works are read.
     */
    fun loadTaskDetail(workGroupId: Long) {
        ValmedexApiFactory.getService().getWorkChain(workGroupId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(ResultUnwrapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<WorkChain> {
                override fun accept(workChain: WorkChain?) {
                    workChain?.let {
                        workListModel.historyItems.clear()
                        var index=0
                        while (it.data.containsKey(index.toString())) {
                            val work = it.data[index.toString()]
                            val argument = work?.taskInfo?.arguments
                            var exist = false
                            if (!argument.isNullOrEmpty()) {
                                argument.forEach {
                                    // Every argument named prompt is added, so a work with two
                                    // prompt arguments adds two entries. A work with none adds one
                                    // empty entry, which gives each work at least one entry.
                                    if (it.name == "prompt") {
                                        workListModel.historyItems.add(it.value)
                                        priceState.promptState.prompts.add((it.value))
                                        exist = true
                                    }
                                }
                            }
                            if (!exist) {
                                workListModel.historyItems.add("")
                                priceState.promptState.prompts.add("")
                            }
                            // Index 0 always sets the lip-sync prompt. Later works replace it only
                            // when their type is VIDEO_LIP_SYNC, so the last such work's last
                            // prompt wins.
                            if (index != 0) {
                                if (work?.taskInfo?.type == ValmeDexTaskType.VIDEO_LIP_SYNC.value) {
                                    lipSyncState.promptText.setValue(workListModel.historyItems.last())
                                }
                            } else {
                                lipSyncState.promptText.setValue(workListModel.historyItems.last())
                            }
                            // Only the first work can become the extend-video work, and only when
                            // its type is EXTENT_VIDEO.
                            if (index == 0 && work?.taskInfo?.type == ValmeDexTaskType.EXTENT_VIDEO.value) {
                                extendVideoState.work = work
                            }
                            index++
                        }
                        // Set only when a chain arrives; a null chain changes nothing.
                        workListModel.expanded.setValue(true)
                    }
                }

            })
    }

    val workListModel: HistoryPageHolder.HistoryViewModel = HistoryPageHolder.HistoryViewModel().apply {
        origin = false
        threshold = 2
    }
    val bottomBar: ValmeDexDetailBottomBarMy.BottomBarModel = ValmeDexDetailBottomBarMy.BottomBarModel()
    val priceState: PricePresenter.PriceStateModel = PricePresenter.PriceStateModel()
    /**
     * Registered as a child of this component as soon as it is built.
     */
    val componentConfig: DownloadInfoComponent.ComponentConfig =
        DownloadInfoComponent.ComponentConfig().also {
            addChild(it)
        }
    val extendVideoState = HorizontalImageListBinder.TaskBizModel(null)
    val lipSyncState = WorkDescriptionPresenter.WorkDescriptionModel()
    /**
     * Kotlin runs initializers in textual order, so priceInfo below is assigned after this block.
     * The price result comes back through the main-thread scheduler and overwrites priceInfo only
     * on success.
     */
    init {
        ValmedexApiFactory.getService().getTaskPrice()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(ResultUnwrapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ExtendedPriceConsumer(this))
    }

    /**
     * Stays a default TaskPricing until a successful price response replaces it.
     */
    var priceInfo : TaskPricing = TaskPricing()

    /**
     * A null position reads as 0. With 3 works, index 2 selects the third work, while index 5
     * keeps the previous selectedWork even though curWorkIndex is still set to 5.
     */
    fun updateSelectedWork() {
        val index = viewState.positionLiveData.value ?: 0
        workGroup?.curWorkIndex = index
        workGroup?.workList?.takeIf { index >= 0 && index < it.size }?.let {
            selectedWork = it[index]
        }

    }
    /**
     * With no selection the flag is false; otherwise it mirrors isSuccessStatus of the selected
     * work.
     */
    fun updateSuccessState() {
        selectedWork?.let {
            viewState.enabledLiveData.value = it.isSuccessStatus()
        } ?: let {
            viewState.enabledLiveData.value = false
        }

    }

    /**
     * Falls back to the last entry of deleteWorkList when nothing is selected. An empty or null
     * list gives null.
     */
    fun resolveWork(): ValmedexWork? {
        return selectedWork ?: let {
            workGroup?.deleteWorkList?.let {
                if (it.isNotEmpty()) {
                    it.last()
                } else {
                    null
                }
            }
        }
    }

    /** Whether the page was opened with a task set (extra "valmedex_history_item"). */
    var hasHistoryItem = false

    /** The task set is in place (selection, handlers): the shown work and its enabled state follow. */
    fun onHistoryItemLoaded() {
        // Unlike the handlers in callbacks, this does not refresh bottomBar.
        updateSelectedWork()
        updateSuccessState()
    }
}
