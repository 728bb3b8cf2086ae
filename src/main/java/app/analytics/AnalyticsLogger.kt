package app.analytics

import android.os.Bundle
import analytics.Analytics

/** Logs an event whose parameters come as a Bundle into the app's event log. */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(name: String, params: Bundle) {
        Analytics.logEvent(name, params.keySet().associateWith { params.get(it) })
    }
}
