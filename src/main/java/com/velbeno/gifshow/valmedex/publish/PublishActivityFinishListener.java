/*
 * On a fold callback, closes the publish screen by finishing the fragment's dialog host activity;
 * the action code is not used.
 */
package com.velbeno.gifshow.valmedex.publish;

import android.app.Activity;

import component.Callbacks;

public final class PublishActivityFinishListener implements Callbacks.FoldListener {
    public final ValmeDexPublishFragment fragment;

    public PublishActivityFinishListener(ValmeDexPublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    @Override
    public final void onFold(int action) {
        Activity activity = this.fragment.getDialogHost();
        // With no host activity there is nothing to finish.
        if (activity != null) {
            activity.finish();
        }
    }
}
