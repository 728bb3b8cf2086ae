package listener

/**
 * What a SwipeListener does by default for the swipe's start, progress and end: nothing.
 */
object SwipeUtils {
    @JvmStatic
    fun onStart(listener: SwipeListener) {}

    @JvmStatic
    fun onEnd(listener: SwipeListener) {}

    @JvmStatic
    fun onProgress(listener: SwipeListener, left: Int, top: Int, right: Int, rotation: Float, swipeDirection: Int) {}
}
