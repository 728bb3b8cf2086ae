package logging

/** Takes tracked events, with their parameters as a map or as a JSON string. */
interface EventLogHandler {
    fun logMapEvent(key: String, params: Map<String, Any>, realtime: Boolean)

    fun logEvent(key: String, params: String, realtime: Boolean)
}
