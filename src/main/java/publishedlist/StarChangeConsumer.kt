package publishedlist

import io.reactivex.functions.Consumer
import publishevent.StarChangeEvent

class StarChangeConsumer(
    private val holder: PublishedSkitItemHolder
) : Consumer<StarChangeEvent> {
    /**
     * When ids match, the star change is copied to the bound work and a redraw is signalled. If no
     * work is bound, nothing happens.
     */
    override fun accept(event: StarChangeEvent) {
        val data = holder.getData() ?: return
        if (event.workId() == data.id()) {
            data.starred = event.isStarred
            if (event.isStarred) {
                data.starNum++
            } else {
                data.starNum--
            }
            data.notifyItemChange.value = true
        }
    }
}
