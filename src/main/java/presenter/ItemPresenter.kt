package presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import item.ItemModel

/**
 * One item of a list: inflated once with the list's shared [model] (bindData), then bound to
 * each data item the list shows in it (bindItem) and let go of when the row is recycled.
 */
abstract class ItemPresenter<M : ItemModel, D>(private val model: M) {

    lateinit var itemView: View
        private set

    abstract fun getLayoutResId(): Int

    abstract fun bindData(data: M)

    abstract fun bindItem(data: D, position: Int)

    abstract fun onUnbind()

    /** Returns true when the item consumed the back press. */
    open fun handleBackPressed(): Boolean = false

    /** Inflates the item as a row of [parent] (not attached) and binds the shared model. */
    fun create(parent: ViewGroup): View {
        itemView = LayoutInflater.from(parent.context).inflate(getLayoutResId(), parent, false)
        bindData(model)
        return itemView
    }
}
