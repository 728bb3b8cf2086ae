package unnamed

import analytics.Analytics

/** Logs the app's lifecycle events (such as "open") into the event log. */
object EventLogger {
    @JvmStatic
    fun log(name: String, params: Map<String, Any?>) {
        Analytics.logEvent(name, params)
    }
}
