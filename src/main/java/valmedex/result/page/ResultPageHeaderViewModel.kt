/*
 * Polls the status of one task on the owner's coroutine scope. Each response goes to the listener
 * and into three shared models that the result page reads. updateHeaderState then picks which
 * loading status the top info view shows, or switches to content once a success item exists or the
 * task ends. Call setTaskType before requestTaskInfo, because the first status shown, before any
 * response arrives, depends on the task type. Call onDestroy or resetPolling to raise the flag
 * that the loop checks before each request.
 */
package valmedex.result.page

import component.Callbacks
import app.download.ValmedexUserManager
import app.download.SuspendExecutor
import app.valmedex.model.WorkTaskSet
import app.upload.valmedex.ValmedexApiFactory
import component.BaseComponent
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.generate.item.ValmeDexResultPageTopInfoOnLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the three models the page reads, the current task id and type, and the flag that the
 * polling loop checks.
 */
class ResultPageHeaderViewModel(bundle: BaseComponent) : Callbacks(bundle) {
    
    private val topInfoState = ValmeDexResultPageTopInfoOnLoading.TopInfoState()
    private val headerState = ResultTopInfoPresenter.Model()
    
    var taskId: Long = 0L
    
    private var taskType: String = ""
    
    /**
     * True whenever no loop should run; requestTaskInfo clears it, and resetPolling or a finished
     * task sets it again.
     */
    var pollingDone = true
    
    private val taskState = ResultTask.Model()
    
    /**
     * Receives each non-null status response before the models are updated with it.
     */
    var listener: Callbacks.ActionListener<WorkTaskSet>? = null

    fun onDestroy() {
        resetPolling()
    }
    
    fun getTopInfoState(): ValmeDexResultPageTopInfoOnLoading.TopInfoState {
        return topInfoState
    }
    
    fun getHeaderState(): ResultTopInfoPresenter.Model {
        return headerState
    }

    fun getTaskState(): ResultTask.Model {
        return taskState
    }
    
    fun requestTaskInfo(taskId: Long) {
        // Shows a loading status chosen from taskType before the first response arrives.
        updateHeaderState(null)
        
        this.taskId = taskId
        pollingDone = false
        
        // Polls the task state every 10 seconds until the task is no longer running.
        owner?.scope()?.launch {
            while (true) {
                // The flag is checked only here, so a reset during a request or a delay stops the
                // loop at the next pass, after that response has been applied.
                if (pollingDone) {
                    break
                }
                val responseData = withContext(Dispatchers.IO) {
                    SuspendExecutor.executeCall(ValmedexApiFactory.getService().getTaskStatusCall(taskId))
                }
                // Listener calls and model updates run on the main thread; a null response or null
                // data skips the update and polling goes on.
                withContext(Dispatchers.Main) {
                    responseData?.data?.let { data ->
                        listener?.onAction(data)
                        topInfoState.taskState = data
                        headerState.task = data
                        updateHeaderState(data)
                        
                        val task = data.task
                        // A finished task clears taskId, but the loop still waits out the
                        // following delay before it sees the flag and exits.
                        if (task != null && !task.isRunning()) {
                            this@ResultPageHeaderViewModel.taskId = 0L
                            pollingDone = true
                        }
                    }
                }
                delay(10000L)
            }
        }
    }
    
    fun updateHeaderState(data: WorkTaskSet?) {
        // Every call starts in the loading layout, and only showContent swaps these two flags
        // back.
        topInfoState.setLoading(true)
        headerState.setLoading(false)
        
        if (data == null) {
            // With no data, video generation and AI audio types get a status that depends on VIP,
            // and all other types get LOADING_IMAGE.
            val isImage = ValmeDexCreatePageTaskType.isVideoGeneration(taskType) || 
                         ValmeDexCreatePageTaskType.isAiAudio(taskType)
            if (isImage) {
                if (ValmedexUserManager.isVipActive()) {
                    topInfoState.getShowStatus().setValue(ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_VIP)
                } else {
                    topInfoState.getShowStatus().setValue(ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_NO_VIP)
                }
            } else {
                topInfoState.getShowStatus().setValue(ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_IMAGE)
            }
            return
        }
        
        // A response without a task keeps the loading flags just set and changes no status.
        val task = data.task ?: return
        
        // The checks run in this order, so a success item wins even while the task is running; for
        // example, a running non-image task for a non-VIP user with originEtaTime 30 gives
        // LOADING_VIP_EXPERIENCE.
        if (task.isRunning()) {
            if (data.haveSuccessItem()) {
                headerState.success = true
                showContent()
            } else if (task.isImage()) {
                topInfoState.getShowStatus().setValue(ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_IMAGE)
            } else if (ValmedexUserManager.isVipActive()) {
                topInfoState.getShowStatus().setValue(ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_VIP)
            } else if (data.originEtaTime > 0 || data.originQueuingEtaTime > 0) {
                topInfoState.getShowStatus().setValue(ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_VIP_EXPERIENCE)
            } else {
                topInfoState.getShowStatus().setValue(ValmeDexResultPageTopInfoOnLoading.ShowStatus.LOADING_NO_VIP)
            }
        } else if (task.isSuccess()) {
            headerState.success = true
            showContent()
        } else if (task.isFailed()) {
            headerState.success = false
            showContent()
        }
    }
    
    fun setTaskType(type: String) {
        taskType = type
    }
    
    /**
     * Swaps the loading flags set by updateHeaderState and tells the header model it changed.
     */
    fun showContent() {
        topInfoState.setLoading(false)
        headerState.setLoading(true)
        headerState.notifyChanged()
    }
    
    fun resetPolling() {
        pollingDone = true
    }
}
