package com.velbeno.gifshow.valmedex.assets

import app.valmedex.event.TaskFailedEvent
import io.reactivex.functions.Consumer

/** A polled task failed: its row is shown again (with the failed mark) and leaves the running list. */
class TaskFailedConsumer(val viewModel: ValmeDexCreatePageViewModel) : Consumer<TaskFailedEvent> {
    override fun accept(event: TaskFailedEvent) {
        val index = viewModel.recycleViewModel.dataList.indexOfFirst { it.task?.id == event.taskId }
        viewModel.items.removeAll { it.task?.id == event.taskId }
        viewModel.recycleViewModel.updateItem(index) { }
    }
}
