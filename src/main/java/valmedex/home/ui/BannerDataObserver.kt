/*
 * Redraws the home banner whenever the observed value changes. It reads the banner list from the
 * view model, not from the value. An empty list shows the default view and hides the carousel. A
 * non-empty list fills and refreshes the carousel and saves the first entry's url and target to
 * CommonPrefs.
 */
package valmedex.home.ui

import android.view.View
import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeBanner
import com.velbeno.gifshow.widget.banner.BannerAdapter.BannerModel
import app.prefs.CommonPrefs

class BannerDataObserver<T>(
    private val banner: ValmeDexHomeBanner,
    private val model: ValmeDexHomeBanner.BannerViewModel
): Observer<T> {
    override fun onChanged(changed: T) {
        changed as Boolean
        val defaultView = banner.defaultView
        defaultView.visibility = if(model.bannerList.isEmpty()) View.VISIBLE else View.GONE
        banner.mBannerView.visibility = View.GONE
        if(model.bannerList.isNotEmpty()) {
            banner.mBannerView.visibility = View.VISIBLE
            val bannerView = banner.mBannerView
            val bannerList =
                model.bannerList.map { BannerModel(it.url, it.target) }.toList()
            bannerView.setBanner(bannerList)
            bannerView.setRadius(0)
            bannerView.setAspectRatio(1.6f)
            bannerView.setPaddingHorizontal(0)
            bannerView.setPaddingRelative(0, 0, 0, 0)
            bannerView.refresh()
        }
        // With an empty list the stored prefs keep their earlier values.
        if (model.bannerList.isNotEmpty()) {
            val firstBanner = model.bannerList.first()
            CommonPrefs.putString("home_banner_url", firstBanner.url)
            CommonPrefs.putString("home_banner_target", firstBanner.target)
        }
    }
}
