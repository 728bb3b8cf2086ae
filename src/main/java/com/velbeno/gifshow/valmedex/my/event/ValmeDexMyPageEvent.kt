package com.velbeno.gifshow.valmedex.my.event

/**
 * Asks the Me tab to show one of its pages, and to reload it when refresh is set.
 */
class ValmeDexMyPageEvent(val pageType: PageType, val refresh: Boolean) {
    enum class PageType { PUBLISHED_PAGE, LIKE_PAGE }
}
