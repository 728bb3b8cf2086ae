package valmedex.home.ui

import event.HomeEvent
import io.reactivex.functions.Consumer

/**
 * Loads the notice text again on a home event.
 */
class CreatingInfoEventObserver(private val data: CreatingInfoView.CreatingInfoData) : Consumer<HomeEvent> {
    override fun accept(event: HomeEvent) {
        data.loadNotifyText()
    }
}
