package home

import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeTopInfo
import event.TopInfoEvent
import io.reactivex.functions.Consumer

/**
 * Shows or hides the AI sound entrance again when its switch changed.
 */
class TopInfoEventListener(private val holder: ValmeDexHomeTopInfo) : Consumer<TopInfoEvent> {
    override fun accept(event: TopInfoEvent) {
        holder.updateAiSoundVisibility()
    }
}
