package helper

import app.download.TaskSubmitter

/** Tells the server that the user has seen a task's result (its detail page was opened). */
object TaskViewRecorder {
    @JvmStatic
    fun onTaskViewed(taskId: Long) {
        TaskSubmitter.INSTANCE.submitTask(taskId)
    }
}
