package listitem

/** A list row that tells a diff whether another row is the same item, and whether it shows the same. */
interface DiffableItem {
    fun isSame(other: Any): Boolean

    fun isSameContent(other: Any): Boolean
}
