package com.velbeno.gifshow.valmedex.my.published

import app.upload.model.FavoredEvent
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks

/** Applies a favor change from the detail page to the list's copy of the work. */
class FavoredPayload(private val event: FavoredEvent) : Callbacks.ActionListener<ValmeDexSkitWorkMixData> {
    override fun onAction(work: ValmeDexSkitWorkMixData) {
        work.favored = event.favored
    }
}
