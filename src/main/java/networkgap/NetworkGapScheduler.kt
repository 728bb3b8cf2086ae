package networkgap

/**
 * The network gap of a cold start: scheduled once per process on the first resumed page, it ends
 * with the first frame drawn after it (FirstFrameCallback), which is handed to the tracer.
 */
object NetworkGapScheduler {
    /** Traces the gap's steps. */
    interface Tracer {
        fun trace(name: String, message: String)
    }

    @JvmStatic
    var scheduled = false

    @JvmStatic
    var tracer: Tracer? = null
}
