package com.velbeno.gifshow.valmedex.home.list

import component.Callbacks

/**
 * Takes the position the full-screen feed reached back to the list, which then checks which of
 * its rows came into view.
 */
class PageIndexConfig(private val viewModel: ValmeDexHomeListViewModel) : Callbacks.ActionListener<Int> {
    override fun onAction(t: Int) {
        viewModel.recycleViewModel.countLive.value = t
    }
}
