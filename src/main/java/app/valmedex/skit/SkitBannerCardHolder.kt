/*
 * Binds a banner row of the mixed feed. initViews finds the banner view once and attaches the
 * click adapter. bindItem gives the view the item's banners and redraws it, and it relies on
 * initViews having run first, since bannerView is lateinit.
 */
package app.valmedex.skit

import com.velbeno.gifshow.valmedex.base.recycleview.item.ValmeDexRecycleItemComponent
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.view.KwaiHomeBannerView
import com.velbeno.gifshow.widget.banner.BannerAdapter
import component.BaseCardData
import valmedex.ai.video.chat.R

/**
 * A list row of banners (a banner entry of the mixed feed); a tap opens the banner's address.
 */
class SkitBannerCardHolder : ValmeDexRecycleItemComponent<BaseCardData, ValmeDexSkitWorkMixData>(BaseCardData()) {

    private lateinit var bannerView: KwaiHomeBannerView

    override fun getLayoutId(): Int = R.layout.valmedex_home_skit_banner_item

    override fun initViews() {
        bannerView = findView(R.id.valmedex_home_banner_view)
        bannerView.setListener(SkitBannerClickAdapter(this))
    }

    override fun bindItem(item: ValmeDexSkitWorkMixData, position: Int) {
        val banners = item.bannerData.orEmpty()
        // The first banner's ratio sizes the whole row; with no banners the ratio is 1.
        bannerView.setAspectRatio(banners.firstOrNull()?.aspectRatio() ?: 1f)
        // Each banner becomes an image URL and jump URL pair, and null banner data gives an empty
        // list.
        bannerView.setBanner(banners.map { BannerAdapter.BannerModel(it.imageUrl, it.jumpUrl) })
        bannerView.refresh()
    }
}
