package app.valmedex.event

/**
 * Posted on RxBus when a polled task set ends without a callback to tell.
 */
class TaskCompletedEvent {
    var type: Int = -1
    var taskId: Long = 0
    var index: Int = -1
}
