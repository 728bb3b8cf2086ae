package valmedex.ui.imagelist

/** Orders (name, url) pairs by the position [order] gives their name. */
class MapKeyOrderComparator(private val order: Map<String, Int>) : Comparator<Pair<String, String>> {
    override fun compare(a: Pair<String, String>, b: Pair<String, String>): Int {
        return order.getValue(a.first).compareTo(order.getValue(b.first))
    }
}
