/*
 * Turns a pull-to-refresh callback into a reload of the published list, through the reloader the
 * fragment exposes.
 */
package com.velbeno.gifshow.valmedex.my.published;

import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment;

import component.Callbacks;

public final class PublishedRefreshListener implements Callbacks.RefreshListener {
    public final ValmeDexMyPublishedFragment fragment;

    public PublishedRefreshListener(ValmeDexMyPublishedFragment publishedFragment) {
        this.fragment = publishedFragment;
    }

    @Override
    public final void onRefresh() {
        ValmeDexComponentFragment.Reloadable reloadable = this.fragment.getListReloader();
        // The fragment may have no reloader; the refresh is then ignored.
        if (reloadable != null) {
            reloadable.reload();
        }
    }
}
