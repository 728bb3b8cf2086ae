package app.startup.lifecycle

import android.app.Activity
import com.velbeno.gifshow.activity.GifshowActivity

/** Which activities count as the app's pages for the start-up tracking. */
object TrackedPages {
    @JvmStatic
    fun shouldTrack(activity: Activity): Boolean = activity is GifshowActivity
}
