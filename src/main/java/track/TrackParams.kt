package track

import android.os.Bundle
import app.tracking.AnalyticsParams

/** The parameters every reported event carries. */
object TrackParams {
    val params: Bundle
        get() = AnalyticsParams.baseBundle()
}
