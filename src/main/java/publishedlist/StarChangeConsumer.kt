/*
 * Applies a StarChangeEvent to the item bound in the holder when their ids match. It sets starred,
 * moves starNum by one in the same direction (5 becomes 6 when starred), then sets
 * notifyItemChange so the card redraws. Events that arrive before any item is bound are ignored.
 */
package publishedlist

import io.reactivex.functions.Consumer
import star.StarChangeEvent

class StarChangeConsumer(
    private val holder: PublishedSkitItemHolder
) : Consumer<StarChangeEvent> {
    override fun accept(event: StarChangeEvent) {
        val data = holder.data ?: return
        if (event.targetId() == data.id()) {
            data.starred = event.starred()
            if (event.starred()) {
                data.starNum++
            } else {
                data.starNum--
            }
            data.notifyItemChange.value = true
        }
    }
}
