package throttle

/** When the last throttled tap was taken (SystemClock.elapsedRealtime), shared by every throttled button. */
object ClickThrottle {
    @JvmField
    var lastClickTime: Long = 0L
}
