package logintracking

import analytics.Analytics

/** Counts login requests by type. */
object LoginTracker {
    @JvmStatic
    fun track(requestType: Int) {
        Analytics.logEvent("login_request", mapOf("type" to requestType))
    }
}
