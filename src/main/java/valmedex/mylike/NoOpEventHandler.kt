package valmedex.mylike

import event.ClearEvent
import io.reactivex.functions.Consumer

/** The liked list ignores clear events. */
object NoOpEventHandler : Consumer<ClearEvent> {
    override fun accept(event: ClearEvent) {}
}
