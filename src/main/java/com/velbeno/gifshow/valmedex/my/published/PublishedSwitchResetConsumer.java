package com.velbeno.gifshow.valmedex.my.published;

import io.reactivex.functions.Consumer;
import app.upload.model.WorkIdHolder;

public final class PublishedSwitchResetConsumer<T> implements Consumer<WorkIdHolder> {
    public final ValmeDexMyPublishedFragment.PageHost owner;

    public PublishedSwitchResetConsumer(ValmeDexMyPublishedFragment.PageHost pageHost) {
        this.owner = pageHost;
    }

    /**
     * The WorkIdHolder value is ignored. The cast assumes the host's model is a
     * ValmeDexMyPublishedPageViewModel and throws otherwise.
     */
    @Override
    public void accept(WorkIdHolder workIdHolder) {
        ((ValmeDexMyPublishedPageViewModel) this.owner.model()).getRecycleViewModel().getDoInitLoad().onAction(Boolean.FALSE);
    }
}
