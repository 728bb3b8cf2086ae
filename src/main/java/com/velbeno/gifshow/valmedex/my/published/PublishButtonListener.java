/*
 * On a fold callback, opens the create page component with entry "main" from the published
 * fragment's dialog host activity; the action code passed in is not used.
 */
package com.velbeno.gifshow.valmedex.my.published;

import component.Callbacks;
import androidx.fragment.app.FragmentActivity;
import app.download.PageNames;
import app.download.ValmeDexNavigator;

public final class PublishButtonListener implements Callbacks.FoldListener {
    public final ValmeDexMyPublishedFragment fragment;

    public PublishButtonListener(ValmeDexMyPublishedFragment publishedFragment) {
        this.fragment = publishedFragment;
    }

    @Override
    public final void onFold(int action) {
        FragmentActivity dialogHost = this.fragment.getDialogHost();
        // With no host activity the tap is dropped, since the navigator needs an activity to open
        // the page from.
        if (dialogHost != null) {
            ValmeDexNavigator.INSTANCE.openComponent(dialogHost, PageNames.CreatePage.name, "main");
        }
    }
}
