package com.velbeno.gifshow.valmedex.detail.watchpage

import com.velbeno.gifshow.activity.GifshowActivity
import component.Callbacks

/** The title bar's close button ends the watch page. */
class WatchPageCloseListener(private val activity: GifshowActivity?) : Callbacks.FoldListener {
    override fun onFold(index: Int) {
        activity?.finish()
    }
}
