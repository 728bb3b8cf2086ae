package listener

/**
 * Told how a swipe-back gesture on a page goes: whether a swipe is under way (and from where),
 * when swiping is switched off or on, and the swipe's start, progress and end.
 */
interface SwipeListener {
    fun onStateChanged(isSwiping: Boolean, source: SwipeSource)

    fun onDisableChanged(disable: Boolean)

    fun onStart()

    fun onEnd()

    fun onProgress(left: Int, top: Int, right: Int, rotation: Float, swipeDirection: Int)
}
