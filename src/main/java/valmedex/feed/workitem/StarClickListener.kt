/*
 * Handles taps on the like button. Works that are not published, including a null work, get a
 * toast instead of a like request.
 */
package valmedex.feed.workitem

import android.view.View
import com.velbeno.gifshow.valmedex.model.PublishStatus
import feature.RatingGuide
import valmedex.ai.video.chat.R
import toast.ToastUtil
import app.download.ApiHelper

//点赞按钮点击监听
class StarClickListener(private val model: FeedRightComponent.Model,
                        private val component: FeedRightComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        val workData = model.workData
        // Null work data also takes this branch, because a null status never equals the published
        // value.
        if (workData?.publishStatus != PublishStatus.PUBLISHED.desc) {
            ToastUtil.show(
                    R.style.style_toast_text, component.activity.getString(R.string.kl_no_star_tip)
            )
            return;
        }
        ApiHelper.RequestDispatcher.dispatch(component.activity) {
            model.toggleStar(false)
            val data = model.workData
            // Checked right after toggleStar returns. The rating guide is offered whenever the
            // work still reads as unstarred or is missing at that moment.
            if (data == null || !data.starred) {
                val host = component.host()
                if (host != null) {
                    RatingGuide.onWorkStarred(host)
                }
            }
        }
    }
}
