/*
 * Shares the work that the watch page currently shows, from inside the view model's coroutine
 * scope.
 */
package com.velbeno.gifshow.valmedex.detail.watchpage

import com.velbeno.gifshow.activity.GifshowActivity
import component.Callbacks
import kotlinx.coroutines.launch
import valmedex.share.ValmeDexShareUtil
import viewmodel.WatchViewModel

class WatchPageShareListener(
    private val viewModel: WatchViewModel,
    private val activity: GifshowActivity?
) : Callbacks.FoldListener {
    override fun onFold(action: Int) {
        viewModel.getScope().launch {
            activity?.run {
                // The action value is not read. With no activity or no current work, nothing is
                // shared.
                ValmeDexShareUtil.sharePersonalWorkItem(this, viewModel.getWorkState().getCurrentWork()?:return@run)
            }
        }
    }
}
