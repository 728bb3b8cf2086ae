package workgroup

import android.app.Activity
import basepage.SwipeBackActivity

/** Tells a swipe-closable page which work group (by shrink id) it shows, so it shrinks back into that cell. */
object WorkGroupServer {
    @JvmStatic
    fun setSelectWorkGroup(activity: Activity, shrinkId: Int) {
        (activity as? SwipeBackActivity)?.setShrinkId(shrinkId)
    }
}
