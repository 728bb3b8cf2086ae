package activityfilter

import android.app.Activity

/** Tells which activities the start-up observers leave out. */
class ActivityFilter private constructor() {

    /** An activity that already finishes while it is created only forwards to another one. */
    fun isExcluded(activity: Activity): Boolean = activity.isFinishing

    companion object {
        private val INSTANCE = ActivityFilter()

        @JvmStatic
        fun getInstance(): ActivityFilter = INSTANCE
    }
}
