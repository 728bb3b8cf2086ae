package com.velbeno.gifshow.widget.banner

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.velbeno.gifshow.image.KwaiImageView

/**
 * Pages of a banner: one image per banner; a tap is handed to the listener.
 */
class BannerAdapter : PagerAdapter() {

    /** One banner: its image [url] and the address [jumpUrl] a tap opens. */
    class BannerModel(val url: String?, val jumpUrl: String?)

    val banners = ArrayList<BannerModel>()

    var listener: BannerController.BannerActionListener? = null

    override fun getCount(): Int = banners.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val model = banners[position]
        val image = KwaiImageView(container.context)
        image.setImageURI(model.url)
        image.setOnClickListener { listener?.onBannerClick(model, position) }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
