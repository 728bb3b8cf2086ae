package com.velbeno.gifshow.valmedex.my.published;

import dialog.DialogHost;
import app.download.ValmeDexNavigator;
import event.HomeRedirectEvent;
import reactive.BooleanConsumer;

public final class PublishedRefreshConsumer<T> implements BooleanConsumer<HomeRedirectEvent> {
    public final ValmeDexMyPublishedFragment fragment;
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedRefreshConsumer(ValmeDexMyPublishedPageViewModel valmeDexMyPublishedPageViewModel, ValmeDexMyPublishedFragment valmeDexMyPublishedFragment) {
        this.viewModel = valmeDexMyPublishedPageViewModel;
        this.fragment = valmeDexMyPublishedFragment;
    }

    @Override
    public void accept(HomeRedirectEvent homeRedirectEvent) {
        // The list is cleared before navigating. It is emptied even when the fragment has no
        // dialog host and home is never opened.
        this.viewModel.getPageCursor().clear();
        DialogHost dialogHost = this.fragment.getDialogHost();
        if (dialogHost != null) {
            ValmeDexNavigator.INSTANCE.openHome(dialogHost);
        }
    }
}
