package event.log

import analytics.Analytics
import com.google.gson.reflect.TypeToken

/** Writes one event whose parameters come as a JSON object into the event log. */
class StringEventTask(val key: String, val params: String, val realtime: Boolean) : Runnable {
    override fun run() {
        val map: Map<String, Any?> = if (params.isEmpty()) {
            emptyMap()
        } else {
            EventLogger.gson.fromJson(params, object : TypeToken<Map<String, Any?>>() {}.type)
        }
        Analytics.logEvent(key, map)
    }
}
