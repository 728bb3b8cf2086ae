package valmedex.mylike

import io.reactivex.functions.Consumer
import workevent.WorkChangeEvent

/** A work changed elsewhere (starred or unstarred): the liked list loads again from its first page. */
class PageEventHandler(private val viewModel: MyLikeViewModel) : Consumer<WorkChangeEvent> {
    override fun accept(event: WorkChangeEvent) {
        viewModel.listViewModel.doRefresh.onAction(true)
    }
}
