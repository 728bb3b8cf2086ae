package bottompopup

import android.view.View

/** A row of the download popup (with or without watermark): closes the popup, then downloads. */
class WatermarkItemClickListener(
    private val download: View.OnClickListener,
    private val popup: BottomPopup
) : View.OnClickListener {
    override fun onClick(view: View) {
        popup.dismiss()
        download.onClick(view)
    }
}
