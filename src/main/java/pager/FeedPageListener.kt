package pager

/**
 * A part of a feed page told of the pager's scrolling and of when it comes to rest.
 */
interface FeedPageListener : PageScrollListener {
    fun onPageIdle()
}
