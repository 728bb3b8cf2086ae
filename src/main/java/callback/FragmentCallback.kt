package callback

/**
 * A tab page that its container can scroll back to the top.
 */
interface FragmentCallback {
    fun resetScroll() {}
}
