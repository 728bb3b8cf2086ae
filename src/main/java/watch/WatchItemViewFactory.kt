package watch

import com.velbeno.gifshow.valmedex.detail.watchpage.WatchItemPresenter
import com.velbeno.gifshow.valmedex.view.ValmeDexZoomImageView
import valmedex.ai.video.chat.R

/** Finds the zoomable image of a watch item, once its view is inflated. */
class WatchItemViewFactory(private val presenter: WatchItemPresenter) : () -> ValmeDexZoomImageView {
    override fun invoke(): ValmeDexZoomImageView = presenter.itemView.findViewById(R.id.valmedex_watch_item_image)
}
