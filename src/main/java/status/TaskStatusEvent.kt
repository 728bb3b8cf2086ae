package status

/** A task's status changed outside the poller (for instance on another page). */
class TaskStatusEvent(val taskId: Long, val status: Int)
