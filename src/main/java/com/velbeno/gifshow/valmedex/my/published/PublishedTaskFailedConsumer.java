/*
 * Handles a failed task the same way as a completed one: the row at the event's index is flagged
 * as changed through the recycle view model's event callback.
 */
package com.velbeno.gifshow.valmedex.my.published;

import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel;

import io.reactivex.functions.Consumer;
import app.valmedex.event.TaskFailedEvent;

public final class PublishedTaskFailedConsumer implements Consumer<TaskFailedEvent> {
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedTaskFailedConsumer(ValmeDexMyPublishedPageViewModel pageViewModel) {
        this.viewModel = pageViewModel;
    }

    @Override
    public void accept(TaskFailedEvent taskFailedEvent) {
        // No error is shown from here; the change notice for that index is the only effect.
        this.viewModel.getRecycleViewModel().getEventCallback().onAction(new ValmeDexRecycleViewModel.NotifyItemChange(taskFailedEvent.getIndex()));
    }
}
