package com.velbeno.gifshow.lazy

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.activity.GifshowActivity

/**
 * Fragment whose content is set up only when it is first shown: a lazy fragment that starts
 * hidden (setPageVisible(false) before it is attached) gets onLazyViewCreated when it is made
 * visible, the others as soon as their view exists.
 */
open class LazyInitSupportedFragment : Fragment() {

    private var pageVisible = true
    private var lazyViewCreated = false
    private var savedState: Bundle? = null

    open fun isLazyInit(): Boolean = false

    fun isPageShown(): Boolean = pageVisible

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyViewCreated = false
        savedState = savedInstanceState
        if (!isLazyInit() || pageVisible) {
            dispatchLazyViewCreated(view)
        }
        if (pageVisible) {
            onShow()
        }
    }

    private fun dispatchLazyViewCreated(view: View) {
        lazyViewCreated = true
        onLazyViewCreated(view, savedState)
        savedState = null
    }

    open fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {}

    /**
     * Records whether the page is the one shown; a change reaches onShow/onHide once the view
     * exists, and the first show of a lazy page builds its content first.
     */
    fun setPageVisible(visible: Boolean) {
        if (pageVisible == visible) {
            return
        }
        pageVisible = visible
        val view = view ?: return
        if (visible) {
            if (!lazyViewCreated) {
                dispatchLazyViewCreated(view)
            }
            onShow()
        } else if (lazyViewCreated) {
            onHide()
        }
    }

    open fun onShow() {}

    open fun onHide() {}

    override fun onDestroyView() {
        super.onDestroyView()
        lazyViewCreated = false
    }

    fun getDialogHost(): GifshowActivity? = activity as? GifshowActivity
}
