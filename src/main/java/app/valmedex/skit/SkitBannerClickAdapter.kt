/*
 * Turns a banner click into a BannerClickTask dispatched through ApiHelper with the holder's host
 * context. When run, the task opens the model's jumpUrl and does nothing if it is null. Exposure
 * callbacks are ignored.
 */
package app.valmedex.skit

import app.download.ApiHelper
import app.download.ValmeDexNavigator
import com.velbeno.gifshow.widget.banner.BannerController
import com.velbeno.gifshow.widget.banner.BannerAdapter

class SkitBannerClickAdapter(val owner: SkitBannerCardHolder) : BannerController.BannerActionListener {
    override fun onBannerClick(bannerModel: BannerAdapter.BannerModel, position: Int) {
        ApiHelper.dispatch(
            owner.getHostContext(),
            BannerClickTask(
                bannerModel,
                owner
            )
        )
    }

    override fun onBannerExposed(bannerModel: BannerAdapter.BannerModel, position: Int) {}

    /**
     * Reads the host context again at run time rather than capturing it at click time.
     */
    private class BannerClickTask(val model: BannerAdapter.BannerModel, val owner: SkitBannerCardHolder) : Runnable {
        override fun run() {
            model.jumpUrl?.let {
                ValmeDexNavigator.openUri(owner.getHostContext(), it)
            }
        }
    }


}
