/*
 * Handles a my-page event. A LIKE_PAGE event switches the host fragment's pager to the likes tab.
 * If the event also asks for a refresh, it collapses the app bar and refreshes that tab's current
 * page.
 */
package com.velbeno.gifshow.valmedex.my

import io.reactivex.functions.Consumer

import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.my.event.ValmeDexMyPageEvent

class MyPageEventConsumer<T>(private val fragment: ValmeDexMyFragment) : Consumer<T> {
    override fun accept(data: T) {
        // The cast throws ClassCastException for any other payload, so this consumer must only be
        // subscribed to ValmeDexMyPageEvent.
        data as ValmeDexMyPageEvent
        val pageType = data.pageType
        // This stays null for every page type except LIKE_PAGE, so the refresh flag is ignored for
        // other page types.
        var childFragment: ValmeDexComponentFragment? = null
        if (pageType == ValmeDexMyPageEvent.PageType.LIKE_PAGE) {
            fragment.mViewPage.currentItem = 1
            childFragment = fragment.tabs[1].second
        }

        val shouldRefresh = data.refresh
        if (shouldRefresh && childFragment != null) {
            fragment.mAppBarLayout.setExpanded(false, true)
            childFragment.currentPage()?.refresh()
        }
    }
}
