/*
 * Refreshes the explore screen's shown tab when the title is clicked, by asking that tab's current
 * list model to reload.
 */
package com.velbeno.gifshow.valmedex.explore

import android.view.View
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedFragment
import com.velbeno.gifshow.valmedex.home.list.ValmeDexHomeListViewModel
import component.Callbacks

class ExploreRefreshClickListener<T>(private val fragment: ValmeDexExploreFragment) :
    Callbacks.ActionListener<T> {
    override fun onAction(clickedView: T) {
        // A non-View argument throws here, before anything is refreshed.
        clickedView as View
        // This bounds check keeps an empty tabs list, or an index not yet valid, from throwing.
        // Only a feed fragment with a non-empty page type whose current page model is a
        // ValmeDexHomeListViewModel gets refreshList.
        if (fragment.currentIndex in fragment.tabs.indices) {
            val curFragment = fragment.tabs[fragment.currentIndex].second
            if (curFragment is ValmeDexHomeFeedFragment) {
                curFragment.explorePageType.takeIf { it.isNullOrEmpty().not() }?.run {
                    curFragment.currentPage()?.model()?.let{
                        if (it is ValmeDexHomeListViewModel) it.refreshList()
                    }
                }
            }
        }
    }
}
