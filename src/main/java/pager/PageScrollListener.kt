package pager

/**
 * A part of a feed page told how far the pager has scrolled away from it.
 */
interface PageScrollListener {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
}
