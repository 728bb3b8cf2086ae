package event.log

import analytics.Analytics

/** Writes one event with map parameters into the event log. */
class MapEventTask(val params: Map<String, Any>, val key: String, val realtime: Boolean) : Runnable {
    override fun run() {
        Analytics.logEvent(key, params)
    }
}
