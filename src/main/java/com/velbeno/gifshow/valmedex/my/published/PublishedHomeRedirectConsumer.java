/*
 * On a home-redirect event, empties the published list's recycle view model, then opens the home
 * screen from the fragment's dialog host activity if there is one.
 */
package com.velbeno.gifshow.valmedex.my.published;

import androidx.fragment.app.FragmentActivity;
import app.download.ValmeDexNavigator;
import event.HomeRedirectEvent;
import io.reactivex.functions.Consumer;

public final class PublishedHomeRedirectConsumer implements Consumer<HomeRedirectEvent> {
    public final ValmeDexMyPublishedFragment fragment;
    public final ValmeDexMyPublishedPageViewModel viewModel;

    public PublishedHomeRedirectConsumer(ValmeDexMyPublishedPageViewModel pageViewModel, ValmeDexMyPublishedFragment publishedFragment) {
        this.viewModel = pageViewModel;
        this.fragment = publishedFragment;
    }

    @Override
    public void accept(HomeRedirectEvent homeRedirectEvent) {
        // The list is cleared even when there is no host to navigate from.
        this.viewModel.getRecycleViewModel().clear();
        FragmentActivity dialogHost = this.fragment.getDialogHost();
        // Navigation needs an activity; without one, clearing the list is the only effect.
        if (dialogHost != null) {
            ValmeDexNavigator.INSTANCE.openHome(dialogHost);
        }
    }
}
