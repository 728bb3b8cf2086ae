package image

import com.velbeno.gifshow.valmedex.view.ValmeDexZoomImageView

/** Once the image's size is known, lays the zoom view out again at 1x so the image is fitted anew. */
class ZoomLayoutRunnable(
    private val view: ValmeDexZoomImageView,
    private val width: Int,
    private val height: Int
) : Runnable {
    override fun run() {
        if (width > 0 && height > 0) {
            view.resetZoom()
            view.requestLayout()
        }
    }
}
