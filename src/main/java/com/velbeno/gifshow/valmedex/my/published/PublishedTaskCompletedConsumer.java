/*
 * When a task completes, asks the published list to redraw the row at the event's index by sending
 * a NotifyItemChange through the recycle view model's event callback.
 */
package com.velbeno.gifshow.valmedex.my.published;

import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel;

import io.reactivex.functions.Consumer;
import app.valmedex.event.TaskCompletedEvent;

public final class PublishedTaskCompletedConsumer implements Consumer<TaskCompletedEvent> {
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedTaskCompletedConsumer(ValmeDexMyPublishedPageViewModel pageViewModel) {
        this.viewModel = pageViewModel;
    }

    @Override
    public void accept(TaskCompletedEvent taskCompletedEvent) {
        // No item data is changed here, and the index is used as given, with no publish button
        // offset.
        this.viewModel.getRecycleViewModel().getEventCallback().onAction(new ValmeDexRecycleViewModel.NotifyItemChange(taskCompletedEvent.getIndex()));
    }
}
