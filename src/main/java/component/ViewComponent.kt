package component

import androidx.fragment.app.FragmentActivity

/**
 * A card shown on its own in a host activity (in a sheet or dialog) rather than in a page's
 * layout; [C] is the type of its config.
 */
abstract class ViewComponent<M, C>(model: M) : BaseCardHolder<M>(model) {
    var host: FragmentActivity? = null
        private set

    /** Makes the card's view in [host]. */
    open fun attach(host: FragmentActivity) {
        this.host = host
        init(host)
    }
}
