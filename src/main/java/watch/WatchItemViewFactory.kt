package watch

import com.velbeno.gifshow.valmedex.detail.watchpage.WatchItemPresenter
import com.velbeno.gifshow.valmedex.view.valmeDexZoomImageView2
import valmedex.ai.video.chat.R

/** Finds the zoomable image of a watch item, once its view is inflated. */
class WatchItemViewFactory(private val presenter: WatchItemPresenter) : () -> valmeDexZoomImageView2 {
    override fun invoke(): valmeDexZoomImageView2 = presenter.itemView.findViewById(R.id.valmedex_watch_item_image)
}
