/*
 * Polls the server every 20 seconds for each registered WorkTaskSet until the task finishes,
 * fails, or is removed. addTask puts a PendingTask into activeTasks and starts pollTask. Each
 * reply is handled on the main thread and copies the server's task, and on success its workList,
 * into the shared WorkTaskSet. A final reply goes to the task's callback, or is posted as an RxBus
 * event when there is no callback. Membership in activeTasks is the only stop signal. Completion,
 * failure and removeTask all stop polling by removing the entry.
 */
package app.download

import app.valmedex.event.TaskCompletedEvent
import app.valmedex.event.TaskFailedEvent
import app.valmedex.model.WorkTaskResponse
import app.valmedex.model.WorkTaskSet
import app.upload.valmedex.ValmedexApiFactory
import io.reactivex.functions.BooleanSupplier
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import com.velbeno.gifshow.util.rx.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import rx.error.ResultUnwrapper
import java.util.concurrent.TimeUnit

/**
 * 可灵任务管理器
 */
class ValmedexTaskPoller {
    interface TaskCallback {
        fun onTaskUpdated(taskSet: WorkTaskSet, finished: Boolean)
    }

    /**
     * Equality and hashing use only taskId. The hash uses the same xor-fold that Long.hashCode
     * uses.
     */
    class PendingTask(val taskId: Long) {
        var type = -1
        var item: WorkTaskSet? = null
        var callback: TaskCallback? = null
        var subscription: io.reactivex.disposables.Disposable? = null
        override fun toString(): String {
            return "CreatingTask(id=$taskId)"
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PendingTask) return false
            return taskId == o.taskId
        }

        override fun hashCode(): Int {
            return (taskId xor (taskId ushr 32)).toInt()
        }
    }

    /**
     * This map is read by repeatUntil on an io thread and changed on the main thread, so it must
     * be a concurrent map. Its keys are WorkTaskSet instances, so lookups depend on WorkTaskSet's
     * own equality.
     */
    val activeTasks = java.util.concurrent.ConcurrentHashMap<WorkTaskSet, PendingTask>()
    val pendingTasks = HashMap<WorkTaskSet, PendingTask>()

    fun addTask(taskSet: WorkTaskSet, type: Int, callback: TaskCallback?) {
        // A set with no task is ignored: nothing is stored, nothing is polled and no callback is
        // made.
        val task = taskSet.task ?: return
        val newTask = PendingTask(task.id)
        newTask.type = type
        newTask.item = taskSet
        newTask.callback = callback
        // Adding an equal key again replaces the stored PendingTask. From then on, replies for
        // that key go to the newer callback.
        activeTasks[taskSet] = newTask
        pollTask(newTask)
    }

    fun pollTask(pendingTask: PendingTask) {
        // Each round calls getTaskStatus and delays the result by 20 seconds. Errors are delayed
        // as well, because delayError is true. repeatUntil then starts a new round unless the key
        // is gone. retry() with no limit resubscribes after any error, including one thrown by
        // ResultUnwrapper.
        pendingTask.subscription = ValmedexApiFactory.getService().getTaskStatus(pendingTask.taskId)
            // 每20s轮询一次详情
            .delay(20, TimeUnit.SECONDS, true)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .repeatUntil(object : BooleanSupplier {
                override fun getAsBoolean(): Boolean {
                    // The check runs after each round completes. A removal during the 20-second
                    // delay still lets that round's reply reach the subscriber, but the branches
                    // below ignore it because they check the map first.
                    return !activeTasks.containsKey(pendingTask.item)
                }
            })
            .map(ResultUnwrapper())
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val response = it as WorkTaskResponse
                // A reply without data or task becomes status 0 and is then matched against the
                // checks below.
                val taskSetStatus = response.data?.task?.status ?: 0
                val id = response.data?.task?.id
                if (ValmeDexStatus.isInProgress(taskSetStatus)) {
                    // Progress updates only reach a registered callback. No event is posted for
                    // progress.
                    if (activeTasks.containsKey(pendingTask.item) && response.data != null) {
                        val activeTask: PendingTask = activeTasks[pendingTask.item]!!
                        if (activeTask.callback != null) {
                            activeTask.item!!.task = response.data!!.task
                            activeTask.item!!.workList = response.data!!.workList
                            activeTask.callback?.onTaskUpdated(pendingTask.item!!, false)
                        }
                    }
                }
                if (taskSetStatus == ValmeDexStatus.PARTIAL_COMPLETED.value || taskSetStatus == ValmeDexStatus.COMPLETED.value) {
                    if (activeTasks.containsKey(pendingTask.item)) {
                        val activeTask = activeTasks[pendingTask.item]!!
                        activeTask.item!!.task = response.data!!.task
                        activeTask.item!!.workList = response.data!!.workList
                        // The entry is removed before anyone is notified. This stops the repeat
                        // after this round, and a removeTask call made from the callback finds
                        // nothing to dispose.
                        activeTasks.remove(pendingTask.item)
                        if (activeTask.callback != null) {
                            activeTask.callback!!.onTaskUpdated(pendingTask.item!!, true)
                        } else {
                            // Without a callback, completion is broadcast. The event takes the
                            // type given to addTask and the id from the reply.
                            val event = TaskCompletedEvent()
                            event.type = activeTask.type
                            event.taskId = id!!
                            RxBus.INSTANCE.post(event)
                        }
                    }
                } else if (taskSetStatus == ValmeDexStatus.FAIL.value ||
                    taskSetStatus == ValmeDexStatus.NON_IDENTITY_EFFECT_FAIL.value
                ) {
                    // 失败
                    if (activeTasks.containsKey(pendingTask.item)) {
                        val failedTask = activeTasks[pendingTask.item]!!
                        // On failure only the task is copied, so the workList keeps the value from
                        // the last update.
                        failedTask.item!!.task = response.data!!.task
                        activeTasks.remove(pendingTask.item)
                        if (failedTask.callback != null) {
                            failedTask.callback!!.onTaskUpdated(
                                failedTask.item!!,
                                true
                            )
                        } else {
                            val event = TaskFailedEvent()
                            event.type = failedTask.type
                            event.taskId = id!!
                            RxBus.INSTANCE.post(event)
                        }
                    }
                }
            }
    }

    fun removeTask(item: WorkTaskSet) {
        if (activeTasks.containsKey(item)) {
            val task = activeTasks[item]
            // Disposing cancels any pending request or delay. Removing the key also stops any
            // repeat that is already scheduled.
            task?.subscription?.dispose()
            activeTasks.remove(item)
        }
    }

}
