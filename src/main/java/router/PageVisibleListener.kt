package router

/**
 * A page told when it becomes visible to the user.
 */
interface PageVisibleListener {
    fun onPageVisible()
}
