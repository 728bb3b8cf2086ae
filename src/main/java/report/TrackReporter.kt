package report

import android.os.Bundle
import app.analytics.AnalyticsLogger

/** Reports a page event to analytics. */
object TrackReporter {
    fun report(event: String, params: Bundle) {
        AnalyticsLogger.logEvent(event, params)
    }
}
