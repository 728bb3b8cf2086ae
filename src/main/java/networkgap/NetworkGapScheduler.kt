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

    /** The frame time of the first frame after scheduling; 0 until drawn. */
    @JvmStatic
    var firstFrameNanos = 0L
}
