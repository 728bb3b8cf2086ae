/*
 * Bridges a two-value callback, a resource type and a watermark flag, to PermissionRequester by
 * handing it a DownloadRunnable for the selected work. The flag is passed as the runnable's
 * watermark argument. The method does nothing when there is no selected work or no dialog host,
 * and the !! operators throw if either value is null.
 */
package com.velbeno.gifshow.valmedex.detail

import helper.PermissionRequester
import component.Callbacks
import app.valmedex.detail.ValmeDexDetailViewModel

class DownloadPermissionListener<T : String?, E : Boolean?>(
    private val viewModel: ValmeDexDetailViewModel,
    private val fragment: ValmeDexWorkDetailFragment
) : Callbacks.PairCallback<T, E> {
    override fun accept(resourceType: T, withoutWaterMark:E ) {
        val workItem = viewModel.selectedWork ?: return
        val activity = fragment.getDialogHost() ?: return
        PermissionRequester.requestPermission(activity, DownloadRunnable(activity, workItem, resourceType!!, withoutWaterMark!!))
    }
}
