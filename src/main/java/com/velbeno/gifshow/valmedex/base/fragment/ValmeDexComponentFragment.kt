package com.velbeno.gifshow.valmedex.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStore
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage

/**
 * A page fragment whose content is one ValmeDexComponentPage: the page is built with the
 * content view, bound once it is created, and told when the fragment is shown or hidden.
 */
abstract class ValmeDexComponentFragment : ValmeDexBaseFragment() {

    /** The container that hosts this page reloads its own data. */
    interface PageCallback {
        fun reloadData()
    }

    interface Reloadable {
        fun reload()
    }

    var callback: PageCallback? = null

    private var page: ValmeDexComponentPage<*>? = null
    private var feedSourceTag: String? = null

    abstract fun createPage(savedInstanceState: Bundle?): ValmeDexComponentPage<*>

    fun currentPage(): ValmeDexComponentPage<*>? = page

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val page = createPage(savedInstanceState)
        this.page = page
        page.init(inflater, container, viewModelStore)
        return page.rootView()
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        page?.bindData()
        // A page built while hidden starts unselected.
        if (!isPageShown()) {
            page?.pageUnselected()
        }
    }

    override fun onShow() {
        super.onShow()
        page?.pageSelected()
    }

    override fun onHide() {
        super.onHide()
        page?.pageUnselected()
    }

    override fun onBackPressed(): Boolean = page?.onBackEvent() ?: false

    override fun refresh(callback: Callback) {
        page?.refresh()
        callback.onComplete()
    }

    /**
     * Shares this fragment's view models under [tag], so that a page opened from here (the feed)
     * works on the same models; the entry is dropped with the fragment.
     */
    fun setFeedSourceTag(tag: String) {
        feedSourceTag?.let { sharedViewModelStores.remove(it) }
        feedSourceTag = tag
        sharedViewModelStores[tag] = viewModelStore
    }

    override fun onDestroy() {
        super.onDestroy()
        feedSourceTag?.let { sharedViewModelStores.remove(it) }
        feedSourceTag = null
    }

    companion object {
        @JvmField
        val sharedViewModelStores = HashMap<String, ViewModelStore>()
    }
}
