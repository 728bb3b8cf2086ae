/*
 * Logs exposures and clicks of home banners to Analytics and opens a tapped banner's jump link.
 * Both events send the size of the view model's banner list, the position passed in and the item's
 * url.
 */
package valmedex.home.ui

import analytics.Analytics
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeBanner
import com.velbeno.gifshow.widget.banner.BannerAdapter.BannerModel
import com.velbeno.gifshow.widget.banner.BannerController.BannerActionListener
import app.download.ValmeDexNavigator
import app.download.RequestDispatcher
import tracker.HomeTracker

class BannerActionHandler(
    private val banner: ValmeDexHomeBanner,
    private val model: ValmeDexHomeBanner.BannerViewModel
): BannerActionListener {

    override fun onBannerExposed(item: BannerModel, position: Int) {
        val itemTotal = model.bannerList.size
        // A null url is sent as an empty string, so the map always carries all three keys.
        val url = item.url ?: ""
        val params = mapOf(
            "total_num" to itemTotal,
            "rank" to position,
            "url" to url
        )
        Analytics.logShow("BANNER", params)
    }

    override fun onBannerClick(item: BannerModel, position: Int) {
        // The jump is handed to RequestDispatcher.runWithLogin, and nothing opens when jumpUrl is
        // null. The click is logged only when banner.activity is non-null.
        RequestDispatcher.runWithLogin(banner.context) { item.jumpUrl?.let { ValmeDexNavigator.openUri(banner.context, it) } }
        val hostActivity = banner.activity
        hostActivity?.let {
            val itemTotal = model.bannerList.size
            val url = item.url ?: ""
            val params = mapOf(
                "total_num" to itemTotal,
                "rank" to position,
                "url" to url
            )
            Analytics.logClick(hostActivity, "BANNER", HomeTracker.pageName, params)
        }
    }
}
