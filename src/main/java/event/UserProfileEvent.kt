package event

import android.content.Context
import valmedex.component.event.ComponentEvent

/**
 * A tap on a work's author (avatar or name): the user whose page should open.
 */
class UserProfileEvent(val userId: String, val context: Context) : ComponentEvent
