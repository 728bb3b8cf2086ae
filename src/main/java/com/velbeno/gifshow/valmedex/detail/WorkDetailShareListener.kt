/*
 * Shares the view model's selected work when a fold action arrives, and ignores the action value.
 * The share runs in a coroutine on the view model's scope. It happens only when the fragment's
 * activity is a GifshowActivity and a work is selected.
 */
package com.velbeno.gifshow.valmedex.detail

import component.Callbacks
import com.velbeno.gifshow.activity.GifshowActivity
import kotlinx.coroutines.launch
import valmedex.share.ValmeDexShareUtil
import app.valmedex.detail.ValmeDexDetailViewModel

class WorkDetailShareListener(
    private val viewModel: ValmeDexDetailViewModel,
    private val fragment: ValmeDexWorkDetailFragment
) : Callbacks.FoldListener {

    override fun onFold(action: Int) {
        viewModel.scope().launch {
            if (fragment.activity is GifshowActivity) {
                val work = viewModel.selectedWork
                work?.let {
                    ValmeDexShareUtil.sharePersonalWorkItem(fragment.activity as GifshowActivity, work)
                }
            }
        }
    }
}
