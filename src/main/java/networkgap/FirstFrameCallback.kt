package networkgap

import android.view.Choreographer

/** Ends the network gap when the first frame after the scheduling resume is drawn. */
object FirstFrameCallback : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        NetworkGapScheduler.tracer?.trace("NetworkGapScheduler-FirstFrame", "frame=$frameTimeNanos")
    }
}
