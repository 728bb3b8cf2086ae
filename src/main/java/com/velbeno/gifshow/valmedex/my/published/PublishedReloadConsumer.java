/*
 * Reloads the published list on each WorkIdHolder event by calling the list's initial-load action
 * with false.
 */
package com.velbeno.gifshow.valmedex.my.published;

import io.reactivex.functions.Consumer;
import app.upload.model.WorkIdHolder;

public final class PublishedReloadConsumer implements Consumer<WorkIdHolder> {
    /**
     * The host is held instead of the model, so the model is looked up each time an event arrives.
     */
    public final ValmeDexMyPublishedFragment.PageHost owner;

    public PublishedReloadConsumer(ValmeDexMyPublishedFragment.PageHost pageHost) {
        this.owner = pageHost;
    }

    /**
     * The WorkIdHolder value is ignored.
     */
    @Override
    public void accept(WorkIdHolder workIdHolder) {
        this.owner.model().getRecycleViewModel().getDoInitLoad().onAction(Boolean.FALSE);
    }
}
