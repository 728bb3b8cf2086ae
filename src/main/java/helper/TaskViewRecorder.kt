package helper

import app.download.TaskViewReporter

/** Tells the server that the user has seen a task's result (its detail page was opened). */
object TaskViewRecorder {
    @JvmStatic
    fun onTaskViewed(taskId: Long) {
        TaskViewReporter.INSTANCE.reportViewed(taskId)
    }
}
