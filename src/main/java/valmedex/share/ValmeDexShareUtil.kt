/*
 * Shares a work or skit as a link through Android's system chooser. sharePersonalWorkItem first
 * asks the server to register the share on an IO thread. Then, on the main thread, it either
 * builds a SharedItem for a personal work and passes it to shareItem or shows a failure toast.
 * shareItem picks the share-page host from the current API host, builds the URL from the item's
 * kind, id and personal flag, and starts a plain-text send intent.
 */
package valmedex.share

import android.content.Intent
import app.download.ApiHelper
import app.download.SuspendExecutor
import toast.ToastUtil
import app.valmedex.model.ValmedexWork
import util.DisplayUtil
import app.share.ShareHelper
import app.upload.valmedex.ValmedexApiFactory
import app.upload.valmedex.ValmedexRouteInfo
import com.velbeno.gifshow.activity.GifshowActivity
import valmedex.ai.video.chat.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ValmeDexShareUtil {
    private var shareHelper: ShareHelper? = null
    var baseUrl: String = ""

    data class SharedItem(
        val isSkit: Boolean, val title: String, val introduction: String, val coverUrl: String,
        val id: String, val personal: Boolean, var resourceUrl: String, var isVideo: Boolean
    )

    suspend fun sharePersonalWorkItem(activity: GifshowActivity, item: ValmedexWork) {
        val response = withContext(Dispatchers.IO) {
            val call = ValmedexApiFactory.getService()
                .shareWork("WORK", item.workId.toString())
            SuspendExecutor.executeCall(call)
        }
        /**
         * A null result ends the call quietly, with no share and no toast.
         */
        if (response != null) {
            withContext(Dispatchers.Main) {
                // Only status 200 counts as success. Any other status shows the failure toast.
                if (response.status == 200) {
                    shareItem(
                        activity,
                        SharedItem(
                            false,
                            item.title,
                            item.introduction,
                            item.coverUrl(),
                            item.workId.toString(),
                            true,
                            item.resource?.url ?: "",
                            isVideo = item.isVideo()
                        ), true, false
                    )
                } else {
                    ToastUtil.show(DisplayUtil.string(R.string.live_welfare_share_fail_tip))
                }
            }
        }
    }
    fun shareItem(
        activity: GifshowActivity,
        item: SharedItem,
        autoFinish: Boolean,
        fromWork: Boolean
    ) {
        ApiHelper.dispatch(activity, Runnable {
            val sendIntent = Intent()
            sendIntent.setAction(Intent.ACTION_SEND)
            val host = ValmedexRouteInfo.getApiHost()
            // Share pages are served from a different host than the API.
            val shareHost = "https://" + (if (host == "video.example") "pro.video.example" else if (host == "video.studio.example") "share.studio.example" else host)
            val urlBuilder = StringBuilder(shareHost)
                .append("/h5-app/share?")
            // Skits use skit_id and works use work_id. For work 42 with personal set, the URL ends
            // in /h5-app/share?work_id=42&target=home.
            val url = if (item.isSkit) {
                urlBuilder.append("skit_id=").append(item.id)
            } else {
                urlBuilder.append("work_id=").append(item.id)
            }
            if (item.personal) {
                url.append("&target=home")
            }
            val shareUrl = url.toString()
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl)
            sendIntent.setType("text/plain")
            // Wraps the send intent in the system chooser with no title. The NEW_TASK flag starts
            // it as a new task.
            val shareIntent = Intent.createChooser(sendIntent, null)
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(shareIntent)
        })
    }
}
