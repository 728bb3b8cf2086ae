package com.velbeno.gifshow.valmedex.detail

import app.download.ValmeDexNavigator
import listener.Callbacks
import app.valmedex.detail.ValmeDexDetailViewModel

/**
 * Any fold position opens the publish page for the selected work. Nothing happens without a
 * selected work or an activity.
 */
class SharePanelListener(
    private val presenter: ValmeDexDetailViewModel,
    private val fragment: ValmeDexWorkDetailFragment,
) : Callbacks.FoldListener {
    override fun onFold(pos: Int) {
        presenter.selectedWork?.let { work ->
            fragment.getActivity_2()?.let { context ->
                ValmeDexNavigator.openPublish(context, null, work)
            }
        }
    }
}
