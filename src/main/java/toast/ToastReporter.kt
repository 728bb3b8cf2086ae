package toast

/**
 * Tells a registered listener that a toast was shown, under the tag of the part that showed it.
 * Nothing is told while no callback is set.
 */
class ToastReporter(val tag: String) {

    interface Callback {
        fun onToastShown(tag: String, text: String, reason: String, extra: Map<String, Any>?)
    }

    companion object {
        @JvmStatic
        var callback: Callback? = null
    }
}
