package com.velbeno.gifshow.valmedex.home

import app.download.ValmedexUserManager
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeBanner
import homeevent.HomeDataChangedEvent
import hometab.HomeTabViewModel
import io.reactivex.functions.Consumer

/**
 * Shows the user's current points on the member card when the home data changed, and gives the
 * banner card the data's banners ({"image", "href"} objects; one without an image is skipped).
 */
internal class HomeDataChangedConsumer<T>(private val viewModel: HomeTabViewModel) : Consumer<T> {
    override fun accept(value: T) {
        value as HomeDataChangedEvent
        viewModel.memberStateModel.getNameLiveData().value = ValmedexUserManager.getUserPointText()
        val data = value.data ?: return
        val banner = viewModel.bannerModel
        banner.bannerList.clear()
        for (item in data.bannerList) {
            val fields = item as? Map<*, *> ?: continue
            val url = (fields["image"] as? String)?.takeIf { it.isNotEmpty() } ?: continue
            banner.bannerList.add(ValmeDexHomeBanner.BannerItem(url, fields["href"] as? String ?: ""))
        }
        banner.bannerVisible.value = true
    }
}
