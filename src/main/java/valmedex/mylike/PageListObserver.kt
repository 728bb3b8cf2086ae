package valmedex.mylike

import component.Callbacks

/** When the list reloads, the container of the Likes page (the Me tab) reloads its own data too. */
class PageListObserver(private val page: MyLikePage) : Callbacks.LoadListener {
    override fun onTrigger() {
        page.fragment.callback?.reloadData()
    }
}
