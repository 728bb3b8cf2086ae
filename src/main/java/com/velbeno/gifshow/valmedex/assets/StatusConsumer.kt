package com.velbeno.gifshow.valmedex.assets

import io.reactivex.functions.Consumer
import status.TaskStatusEvent

/** A task's status changed elsewhere: the row of that task takes the new status. */
class StatusConsumer(val viewModel: ValmeDexCreatePageViewModel) : Consumer<TaskStatusEvent> {
    override fun accept(event: TaskStatusEvent) {
        val index = viewModel.recycleViewModel.dataList.indexOfFirst { it.task?.id == event.taskId }
        viewModel.recycleViewModel.updateItem(index) { it.task?.status = event.status }
    }
}
