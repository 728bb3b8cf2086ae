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
    override fun onChanged(t: T) {
        // The Boolean payload is only cast and never read; the banner list is read again from the
        // model on every change.
        t as Boolean
        val defaultView = banner.getDefaultView()
        // The default view shows only for an empty list, and the banner view stays hidden in that
        // case.
        defaultView.visibility = if(model.getBannerList().isEmpty()) View.VISIBLE else View.GONE
        banner.getBannerView().visibility = View.GONE
        if(model.getBannerList().isNotEmpty()) {
            banner.getBannerView().visibility = View.VISIBLE
            val bannerView = banner.getBannerView()
            val bannerList =
                model.getBannerList().map { BannerModel(it.getUrl(), it.getTarget()) }.toList()
            bannerView.setBanner(bannerList)
            bannerView.setRadius(0)
            bannerView.setAspectRatio(1.6f)
            bannerView.setPaddingHorizontal(0)
            bannerView.setPaddingRelative(0, 0, 0, 0)
            bannerView.refresh()
        }
        // Only the first banner is stored. An empty list leaves the earlier stored url and target
        // in place.
        if (model.getBannerList().isNotEmpty()) {
            val firstBanner = model.getBannerList().first()
            CommonPrefs.putString2("home_banner_url", firstBanner.getUrl())
            CommonPrefs.putString2("home_banner_target", firstBanner.getTarget())
        }
    }
}
