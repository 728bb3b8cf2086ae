package util

import android.app.Activity
import android.view.WindowManager

/** Whether an activity's window paints its own status bar, so a colour it sets there shows. */
object ImmersiveChecker {
    @JvmStatic
    fun isImmersiveEnabled(activity: Activity): Boolean =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0
}
