package com.velbeno.gifshow.valmedex.assets

import app.valmedex.event.TaskCompletedEvent
import io.reactivex.functions.Consumer

/**
 * A polled task ended with works: the poller has already put them into the row's set, so the row
 * is shown again, and the set leaves the running list.
 */
class TaskCompletedConsumer(val viewModel: ValmeDexCreatePageViewModel) : Consumer<TaskCompletedEvent> {
    override fun accept(event: TaskCompletedEvent) {
        val index = viewModel.recycleViewModel.dataList.indexOfFirst { it.task?.id == event.taskId }
        viewModel.items.removeAll { it.task?.id == event.taskId }
        viewModel.recycleViewModel.updateItem(index) { }
    }
}
