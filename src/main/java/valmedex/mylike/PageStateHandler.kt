package valmedex.mylike

import event.LoadStateEvent
import io.reactivex.functions.Consumer

/** Asked to load again: the liked list reloads from its first page. */
class PageStateHandler(private val viewModel: MyLikeViewModel) : Consumer<LoadStateEvent> {
    override fun accept(event: LoadStateEvent) {
        viewModel.listViewModel.doRefresh.onAction(true)
    }
}
