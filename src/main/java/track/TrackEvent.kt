package track

import app.tracking.AppsFlyerTracker

/** Sends an event to the attribution SDK. */
object TrackEvent {
    val eventParams: Map<String, Any>
        get() = AppsFlyerTracker.baseParams()

    fun send(event: String, params: Map<String, Any>) {
        AppsFlyerTracker.logEvent(event, params)
    }
}
