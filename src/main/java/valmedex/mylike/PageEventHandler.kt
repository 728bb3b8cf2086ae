package valmedex.mylike

import io.reactivex.functions.Consumer
import workevent.WorkChangeEvent

/**
 * A work of the list was starred or unstarred in the feed opened from it: an unstarred work leaves
 * the list at once (the row at the event's position, else the row of that work); a work starred
 * again comes back with the next load.
 */
class PageEventHandler(private val viewModel: MyLikeViewModel) : Consumer<WorkChangeEvent> {
    override fun accept(event: WorkChangeEvent) {
        if (event.starred) return
        val list = viewModel.listViewModel
        val position = if (list.dataList.getOrNull(event.position)?.id() == event.workId) event.position
        else list.dataList.indexOfFirst { it.id() == event.workId }
        list.removeItem(position)
    }
}
