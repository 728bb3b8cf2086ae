package app.download

import com.kwai.kling.track.GeneralTracker
import toast.ToastUtil
import util.DisplayUtil
import valmedex.ai.video.chat.R

/**
 * Outcome of a download started from the feed (no progress dialog): tells the user whether the
 * work was saved to the album, and lets the work be downloaded again.
 */
class DownloadSuccessConsumer(private val workId: String) : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(saved: Boolean) {
        if (saved) {
            ToastUtil.show(R.style.valmedex_toast_common, DisplayUtil.getString(R.string.valmedex_downloaded_to_album))
        } else {
            ToastUtil.show(R.style.valmedex_toast_warning, DisplayUtil.getString(R.string.valmedex_download_fail_retry))
        }
        GeneralTracker.logDownloadResult(workId, saved)
        ValmeDexWorkActions.downloadingIds.remove(workId)
    }
}
