package com.velbeno.gifshow.valmedex.detail

import app.valmedex.detail.ValmeDexDetailViewModel
import event.WorkStatusEvent
import io.reactivex.functions.Consumer

/** A work's status changed: the detail page's selection, enabled state and bottom bar follow. */
class WorkStatusConsumer(private val viewModel: ValmeDexDetailViewModel) : Consumer<WorkStatusEvent> {
    override fun accept(event: WorkStatusEvent) {
        viewModel.updateSelectedWork()
        viewModel.updateSuccessState()
        viewModel.bottomBar.refresh()
    }
}
