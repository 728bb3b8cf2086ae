package com.velbeno.gifshow.valmedex.detail.watchpage

import app.download.ValmeDexNavigator
import com.velbeno.gifshow.activity.GifshowActivity
import component.Callbacks
import viewmodel.WatchViewModel

/** The title bar's publish button opens the publish page for the work shown. */
class WatchPagePublishListener(
    private val activity: GifshowActivity?,
    private val viewModel: WatchViewModel
) : Callbacks.FoldListener {
    override fun onFold(index: Int) {
        val work = viewModel.getWorkState().getCurrentWork() ?: return
        activity?.let { ValmeDexNavigator.openPublish(it, null, work) }
    }
}
