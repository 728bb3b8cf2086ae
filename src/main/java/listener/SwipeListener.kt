package listener

/**
 * Told how a swipe-back gesture on a page goes: whether the page itself takes the swipe (true) or
 * a panel over it does (false), and from where; when swiping is switched off or on, and the
 * swipe's start, progress and end.
 */
interface SwipeListener {
    fun onStateChanged(isSwiping: Boolean, source: SwipeSource)

    fun onDisableChanged(disable: Boolean)

    fun onStart()

    fun onEnd()

    fun onProgress(left: Int, top: Int, right: Int, rotation: Float, swipeDirection: Int)
}
