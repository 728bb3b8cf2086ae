package mainpage

/**
 * Marker of an event a ValmeDexMainPageEvent carries to the tab it selects; the home page posts it
 * on once the tab is shown.
 */
interface MainPageCallback
