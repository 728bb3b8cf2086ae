/*
 * Holds which main-page tab an event targets, HOME by default, plus a refresh flag and an optional
 * callback.
 */
package com.velbeno.gifshow.valmedex.common.event

import mainpage.MainPageCallback

class ValmeDexMainPageEvent(
    var pageType: PageType = PageType.HOME
) {

    var shouldRefresh = false

    var pageCallback: MainPageCallback? = null

    enum class PageType(val value: Int) {
        HOME(0),
        EXPLORE(1),
        ASSETS(2),
        MY(3)
    }
}
