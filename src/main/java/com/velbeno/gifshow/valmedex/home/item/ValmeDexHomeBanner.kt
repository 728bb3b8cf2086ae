/*
 * A home card holder that shows a banner view and pauses and resumes it with the holder's
 * lifecycle. Its model builds at most one banner item from two stored preference strings.
 * initViews finds both views and registers the lifecycle observer. bindData then observes the
 * model's bannerVisible LiveData and sets the banner's click listener, and both are given this
 * holder and the model. bindData uses mBannerView, so initViews must run before it.
 */
package com.velbeno.gifshow.valmedex.home.item

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.view.KwaiHomeBannerView
import component.BaseCardData
import component.BaseCardHolder
import app.prefs.CommonPrefs
import valmedex.home.ui.BannerActionHandler as BannerClickListener
import valmedex.home.ui.BannerDataObserver
import valmedex.ai.video.chat.R

class ValmeDexHomeBanner(model: ValmeDexHomeBanner.BannerViewModel) : BaseCardHolder<ValmeDexHomeBanner.BannerViewModel>(model) {

    /**
     * Set only in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBannerView: KwaiHomeBannerView
    lateinit var defaultView: KwaiImageView

    override fun getLayoutId(): Int {
        return R.layout.valmedex_home_banner_layout
    }

    override fun initViews() {
        mBannerView = findView(R.id.valmedex_home_banner_view)
        // The banner's resume and pause follow this holder's lifecycle, and one observer is added
        // on each initViews call.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                mBannerView.resume()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                mBannerView.pause()
            }
        })
        defaultView = findView(R.id.valmedex_banner_default_view)
    }

    override fun bindData(data: BannerViewModel) {
        observe(data.bannerVisible, BannerDataObserver(this, data))
        mBannerView.setListener(BannerClickListener(this, data))
    }

    /**
     * Value equality on url and target, so two items built from the same pair are equal and hash
     * the same; hashCode folds them as 31 * url.hashCode() + target.hashCode().
     */
    class BannerItem(val url: String, val target: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BannerItem) return false

            if (url != other.url) return false
            if (target != other.target) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + target.hashCode()
            return result
        }

        override fun toString(): String {
            return "Banner(url=$url, target=$target)"
        }

    }

    class BannerViewModel : BaseCardData() {

        val bannerList = ArrayList<BannerItem>()
        /**
         * Starts as true before anything posts to it.
         */
        val bannerVisible = MutableLiveData<Boolean>(true)

        init {
            val url = CommonPrefs.getString("home_banner_url", "")
            val target = CommonPrefs.getString("home_banner_target", "")
            // An empty url means no banner item and an empty list; a non-empty url is added even
            // when target is empty.
            if (url.isNotEmpty()) {
                bannerList.add(BannerItem(url, target))
            }
        }
    }
}
