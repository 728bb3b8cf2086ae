package homepage

import com.velbeno.gifshow.valmedex.common.event.ValmeDexMainPageEvent
import io.reactivex.functions.Consumer

/**
 * Hands main-page events (openHome, openAssets) to the home page.
 */
class MainPageEventConsumer(private val page: HomeComponentPage) : Consumer<ValmeDexMainPageEvent> {
    override fun accept(event: ValmeDexMainPageEvent) {
        page.onMainPageEvent(event)
    }
}
