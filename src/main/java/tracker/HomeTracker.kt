package tracker

/**
 * Page name the home tab's analytics events carry.
 */
object HomeTracker {
    const val pageName = "KLAPP_HOME"
}
