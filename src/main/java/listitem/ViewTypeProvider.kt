package listitem

/** A list row that tells the adapter which view type shows it. */
interface ViewTypeProvider {
    fun recycleViewType(position: Int): Int
}
