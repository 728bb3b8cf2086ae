package com.velbeno.gifshow.valmedex.publish

import com.velbeno.gifshow.valmedex.common.event.ValmeDexHistorySelectEvent
import io.reactivex.functions.Consumer

/** A work picked from the history becomes the work to publish. */
class HistorySelectConsumer(private val page: ValmeDexPublishFragment.PublishPage) : Consumer<ValmeDexHistorySelectEvent> {
    override fun accept(event: ValmeDexHistorySelectEvent) {
        page.model().setPublishWork(event.work)
    }
}
