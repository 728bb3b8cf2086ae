/*
 * Applies a StarChangeEvent to the component's bound skit item only when the event's target id
 * matches the item's id. It then sets notifyItemChange so observers refresh.
 */
package app.valmedex.skit

import io.reactivex.functions.Consumer
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexHomeListWorkItemComponent
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import star.StarChangeEvent

class SkitStarEventConsumer<T>(val component: ValmeDexHomeListWorkItemComponent) :
    Consumer<StarChangeEvent> {
    override fun accept(event: StarChangeEvent) {
        (component.data as ValmeDexSkitWorkMixData?)?.apply {
            if (event.targetId() == id()) {
                starred = event.starred()
                if (event.starred()) {
                    // Example: starNum 5 becomes 6 on a star event and 4 on an unstar. A repeated
                    // identical event shifts it again.
                    starNum += 1
                } else {
                    starNum -= 1
                }
                notifyItemChange.value = true
            }
        }
    }
}
