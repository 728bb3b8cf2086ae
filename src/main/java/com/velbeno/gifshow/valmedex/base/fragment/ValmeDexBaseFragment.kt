package com.velbeno.gifshow.valmedex.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.lazy.LazyInitSupportedFragment

/**
 * Base of the app's pages. The fragment's view is a frame that the page content is put into
 * when the page is first shown (at once unless isLazyInit).
 */
abstract class ValmeDexBaseFragment : LazyInitSupportedFragment() {

    /** Told when a load started through setLoadCallback has its result. */
    interface LoadCallback {
        fun onLoaded()
    }

    /** Told when a refresh has finished. */
    interface Callback {
        fun onComplete()
    }

    private var pageName = ""

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View

    open fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        val frame = view as ViewGroup
        val content = onCreateContentView(layoutInflater, frame, savedInstanceState)
        frame.addView(content)
        onContentViewCreated(content, savedInstanceState)
    }

    /** Whether the content can still scroll towards its top. */
    open fun canScrollUp(): Boolean = false

    /** The host asks this first on back; true when the page consumed it. */
    open fun onBackPressed(): Boolean = false

    /** Reloads the page; a page with nothing to reload completes at once. */
    open fun refresh(callback: Callback) {
        callback.onComplete()
    }

    /** A page with nothing loading reports loaded at once. */
    open fun setLoadCallback(callback: LoadCallback) {
        callback.onLoaded()
    }

    override fun onShow() {
        super.onShow()
        if (getPageName().isNotEmpty()) {
            GeneralTracker.setCurrentPage(getPageName())
        }
    }

    open fun getPageName(): String = pageName

    fun setPageName(name: String) {
        pageName = name
    }

    fun getHostContext(): Context = requireContext()
}
