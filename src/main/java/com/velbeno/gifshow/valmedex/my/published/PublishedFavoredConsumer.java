/*
 * Applies a favored event to the published list by updating the row at the event's position with a
 * FavoredPayload that wraps the event.
 */
package com.velbeno.gifshow.valmedex.my.published;

import io.reactivex.functions.Consumer;
import app.upload.model.FavoredEvent;

public final class PublishedFavoredConsumer implements Consumer<FavoredEvent> {
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedFavoredConsumer(ValmeDexMyPublishedPageViewModel pageViewModel) {
        this.viewModel = pageViewModel;
    }

    @Override
    public void accept(FavoredEvent event) {
        // The event's position is used as the list index as given, with no offset for a publish
        // button row.
        this.viewModel.getRecycleViewModel().updateItem(event.getPosition(), new FavoredPayload(event));
    }
}
