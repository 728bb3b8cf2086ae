package com.velbeno.gifshow.valmedex.explore

import com.kwai.library.widget.refresh.KwaiRefreshLayout
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexBaseFragment

/**
 * Told when the explore tab at [index] has finished its pull-to-refresh; the spinner stops once
 * the tab the user is looking at is done.
 */
class ExploreRefreshCallback(
    private val index: Int,
    private val fragment: ValmeDexExploreFragment,
    private val refreshLayout: KwaiRefreshLayout
) : ValmeDexBaseFragment.Callback {
    override fun onComplete() {
        if (index == fragment.currentIndex) {
            refreshLayout.isRefreshing = false
        }
    }
}
