package component

/**
 * Base of the card models and holder of the callback interfaces the cards hand to their owners.
 */
open class Callbacks {

    fun interface ActionListener<T> {
        fun onAction(t: T)
    }

    fun interface FoldListener {
        fun onFold(index: Int)
    }

    fun interface ItemClickCallback<A, B> {
        fun onItemClick(a: A, b: B)
    }

    fun interface PairCallback<K, V> {
        fun accept(key: K, value: V)
    }

    fun interface ResultCallback<T> {
        fun onResult(result: T)
    }

    fun interface LoadListener {
        fun onTrigger()
    }

    fun interface RefreshListener {
        fun onRefresh()
    }

    fun interface ValueHolder<T> {
        fun get(): T?
    }

    fun interface TabClickCallback {
        fun onTabClick(index: Int)
    }

    constructor()

    /** A model made by a page view model, [owner]. */
    constructor(owner: BaseComponent?) {
        this.owner = owner
    }

    var owner: BaseComponent? = null
}
