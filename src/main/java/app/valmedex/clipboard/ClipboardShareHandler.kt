/*
 * Reads the text of the first item in the primary clip through ClipboardInterceptor. Only text
 * that holds both fixed share phrases is searched for its first http or https link. When a link is
 * found, the primary clip is replaced and the link is parsed. Its work_id or skit_id query
 * parameter then opens a feed through ValmeDexNavigator, followed by a tracker report. The handler
 * keeps no state of its own and shares the last opened id with ValmeDexShareUtil.
 */
package app.valmedex.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.kwai.kling.track.GeneralTracker
import com.kwai.privacykit.interceptor.ClipboardInterceptor
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import appenv.AppContextHolder
import app.download.ValmeDexNavigator
import valmedex.share.ValmeDexShareUtil
import toolkit.TextUtil

/** Opens the work named by a Valmedex share text found in the clipboard and clears the clipboard. */
class ClipboardShareHandler(val activity: ValmeDexHomeActivity) : Runnable {
    override fun run() {
        val clipText: String?
        val clipboardManager =
            AppContextHolder.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Without a primary clip the interceptor is never queried and clipText stays null.
        val hasClipData = clipboardManager.hasPrimaryClip()
        clipText = if (hasClipData) {
            val clipData =
                ClipboardInterceptor.getPrimaryClip(
                    clipboardManager
                )

            // Only the first item is read. A null clip, zero items or an item with no text all
            // leave clipText null.
            if (clipData != null && clipData.itemCount > 0) {
                clipData.getItemAt(0).text?.toString()
            } else null
        } else null
        val shareContext = "我在可灵AI发现了一个超赞AI作品，千万别错过～"
        val shareTail = "，点击链接或复制本条信息，来可灵AI点燃你的想象力吧！"
        // Both phrases must appear, but their order and position in the text are not checked. A
        // null clip fails this test.
        val hasShareTitle = clipText != null && clipText.contains(shareContext) && clipText.contains(shareTail)

        val uri: Uri?
        if (clipText == null || !hasShareTitle) {
            uri = null
        } else {
            val previewPattern = "(https?://[\\w-]+(\\.[\\w-]+)+(/[\\w-./?%&=]*)?)"
            val shareUrl = Regex(previewPattern).find(clipText)?.value
            val plainTextClip = ClipData.newPlainText("", "")
            // The clip is replaced only when a link is found, so share text without a link stays
            // in the clipboard.
            if (shareUrl != null && shareUrl.isNotEmpty()) {
                val clipboardToClear = AppContextHolder.getAppContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardToClear.setPrimaryClip(plainTextClip)
                uri = Uri.parse(shareUrl)
            } else {
                uri = null
            }
        }

        val originWorkId = uri?.getQueryParameter("work_id")
        val groupId = uri?.getQueryParameter("skit_id")
        // work_id wins when both are present. For example, ?work_id=7&skit_id=3 gives shareWorkId
        // 7, while both ids are still passed to openFeedByIds.
        val shareWorkId = originWorkId ?: groupId
        if (!TextUtil.isEmpty(originWorkId) || !TextUtil.isEmpty(groupId)) {
            // If the id equals the value last stored in ValmeDexShareUtil, nothing opens. The id is
            // stored before navigating, so the same shared id is skipped next time.
            if (!TextUtil.isEqual(shareWorkId, ValmeDexShareUtil.baseUrl)) {
                shareWorkId?.let {
                    ValmeDexShareUtil.baseUrl = it
                }
                ValmeDexNavigator.openFeedByIds(activity, groupId, originWorkId)
                GeneralTracker.reportClipboardShareOpen()
            }
        }
    }
}
