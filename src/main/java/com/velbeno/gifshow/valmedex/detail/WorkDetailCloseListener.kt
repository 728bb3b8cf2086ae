package com.velbeno.gifshow.valmedex.detail

import component.Callbacks

/** The title bar's back button closes the detail page. */
class WorkDetailCloseListener(private val fragment: ValmeDexWorkDetailFragment) : Callbacks.FoldListener {
    override fun onFold(index: Int) {
        fragment.activity?.finish()
    }
}
