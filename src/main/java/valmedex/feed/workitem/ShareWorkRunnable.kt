/*
 * Shares the right-hand component's current work through ValmeDexShareUtil and flags whether the
 * signed-in user owns it. With no work or no host it does nothing.
 */
package valmedex.feed.workitem

import com.kwai.framework.model.user.QCurrentUser
import com.velbeno.gifshow.activity.GifshowActivity
import valmedex.feed.workitem.FeedRightComponent.Model
import valmedex.share.ValmeDexShareUtil

class ShareWorkRunnable(
    val model: Model,
    val presenter: FeedRightComponent
) : Runnable {
    override fun run() {
        val workData = model.workData
        if (workData != null) {
            val host = presenter.host() ?: return
            var isSelf = false
            // isSelf stays false when nobody is logged in or the work has no userInfo. Only a
            // logged-in user whose id equals the owner's id counts as self.
            if (QCurrentUser.ME.isLogined) {
                workData.userInfo?.let { userInfo ->
                    isSelf = userInfo.userId.toString() == QCurrentUser.ME.id
                }
            }
            // The host must be a GifshowActivity, because the cast throws otherwise.
            ValmeDexShareUtil.shareItem(host as GifshowActivity, ValmeDexShareUtil.SharedItem(
                workData.isSkit(),
                workData.title,
                workData.introduction,
                workData.coverUrl(),
                workData.id(),
                false,
                workData.resource?.url ?: "",
                workData.isVideo()
            ), isSelf, true)
        }
    }
}
