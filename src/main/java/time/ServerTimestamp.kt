package time

/**
 * The time the app counts days by. The app keeps no offset to the server's clock, so this is the
 * device clock.
 */
object ServerTimestamp {
    @JvmStatic
    fun get(): Long = System.currentTimeMillis()
}
