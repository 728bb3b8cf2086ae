package publishedlist

import android.content.Context
import app.download.ValmeDexWorkActions
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import component.Callbacks
import star.StarChangeEvent

/**
 * Stars the work (or skit), or takes the star back when it is starred, through the feed's own
 * request (ValmeDexWorkActions.updateStarFeedback); once the server has taken it (status 200), a
 * StarChangeEvent tells every card that shows it.
 */
class RequestLikeAction(private val workItem: ValmeDexSkitWorkMixData) : Callbacks.ActionListener<Context> {
    override fun onAction(t: Context) {
        val star = !workItem.starred
        ValmeDexWorkActions.updateStarFeedback(workItem.id(), star, workItem.type()) { done ->
            if (done) RxBus.INSTANCE.post(StarChangeEvent(workItem.id(), star))
        }
    }
}
