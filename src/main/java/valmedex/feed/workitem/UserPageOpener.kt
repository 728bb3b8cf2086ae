/*
 * Starts a single-fragment activity that hosts the personal page of the tapped user, with the
 * fragment class and user id as extras.
 */
package valmedex.feed.workitem

import android.content.Intent
import com.velbeno.gifshow.valmedex.base.activity.ValmeDexSingleFragmentActivity
import com.velbeno.gifshow.valmedex.personalpage.ValmeDexPersonalFragment
import event.UserProfileEvent
import valmedex.component.event.ComponentEvent
import valmedex.component.event.ComponentListener

/** Opens the page of the author a card's avatar or name was tapped for. */
object UserPageOpener : ComponentListener {
    override fun onEvent(event: ComponentEvent) {
        // Only UserProfileEvent is handled; any other event type makes this cast throw.
        val profileEvent = event as UserProfileEvent
        // The fragment extra carries a Class object, which goes into the intent as a Serializable.
        profileEvent.context.startActivity(
            Intent(profileEvent.context, ValmeDexSingleFragmentActivity::class.java)
                .putExtra("fragment", ValmeDexPersonalFragment::class.java)
                .putExtra("user_id", profileEvent.userId)
        )
    }
}
