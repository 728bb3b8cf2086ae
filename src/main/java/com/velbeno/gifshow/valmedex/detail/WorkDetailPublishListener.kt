/*
 * Opens the publish screen for the selected work when the fold callback fires. pos is ignored, and
 * nothing happens without a selected work or a dialog host.
 */
package com.velbeno.gifshow.valmedex.detail

import app.download.ValmeDexNavigator
import component.Callbacks
import app.valmedex.detail.ValmeDexDetailViewModel

class WorkDetailPublishListener(
    private val viewModel: ValmeDexDetailViewModel,
    private val fragment: ValmeDexWorkDetailFragment,
) : Callbacks.FoldListener {
    override fun onFold(pos: Int) {
        viewModel.selectedWork?.let { work ->
            fragment.getDialogHost()?.let { context ->
                ValmeDexNavigator.openPublish(context, null, work)
            }
        }
    }
}
