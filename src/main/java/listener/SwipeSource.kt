package listener

/**
 * What a swipe started on: the page itself or a panel over it.
 */
enum class SwipeSource {
    PAGE,
    PANEL
}
