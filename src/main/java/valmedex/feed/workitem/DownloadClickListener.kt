/*
 * Handles a tap on a work's download control. A work that is not a skit and whose publish status
 * is not the unpublished one starts a watermarked download through the right-hand component's
 * host. Any other work shows a toast saying the download is unavailable.
 */
package valmedex.feed.workitem

import android.text.TextUtils
import android.view.View
import app.download.ValmeDexWorkActions
import com.velbeno.gifshow.valmedex.common.type.ValmeDexDownloadType
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.model.PublishStatus
import valmedex.ai.video.chat.R
import toast.ToastUtil

class DownloadClickListener(
    val work: ValmeDexSkitWorkMixData,
    val presenter: FeedRightComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!work.isSkit() &&
            !TextUtils.equals(work.publishStatus, PublishStatus.UNPUBLISHED.desc)
        ) {
            // With no host the tap does nothing at all: there is no download and no toast.
            val host = presenter.host() ?: return
            ValmeDexWorkActions.startDownload(host, ValmeDexDownloadType.WITH_WATERMARKED, work.workId, work.isVideo())
        } else {
            ToastUtil.show(
                R.style.style_toast_text, presenter.context
                    .getString(R.string.kl_download_unavailable_tip)
            )
        }
    }
}
