package com.velbeno.gifshow.valmedex.assets

import app.upload.model.FavoredEvent
import io.reactivex.functions.Consumer

/** The detail page changed a set's favored flag: the row at the event's position takes it over. */
class FavoredConsumer(val viewModel: ValmeDexCreatePageViewModel) : Consumer<FavoredEvent> {
    override fun accept(event: FavoredEvent) {
        if (viewModel.recycleViewModel.dataList.getOrNull(event.position)?.task?.id == event.taskId) {
            viewModel.recycleViewModel.updateItem(event.position, FavoredUpdater(event))
        }
    }
}
