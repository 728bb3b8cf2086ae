package activityutil

import android.app.Activity

/**
 * Activity state checks.
 */
object ActivityUtils {
    /** True once the activity is finishing or destroyed, when its views must not change. */
    @JvmStatic
    fun isUnavailable(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed
}
