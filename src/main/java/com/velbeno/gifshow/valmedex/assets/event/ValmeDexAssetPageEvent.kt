package com.velbeno.gifshow.valmedex.assets.event

import mainpage.MainPageCallback

/** Asks the assets page, once its tab is shown, for a filter and (optionally) a reload. */
class ValmeDexAssetPageEvent : MainPageCallback {
    var pageType: PageType = PageType.ALL
    var shouldRefresh = false

    enum class PageType {
        ALL
    }
}
