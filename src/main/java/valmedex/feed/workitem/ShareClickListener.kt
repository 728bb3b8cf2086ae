package valmedex.feed.workitem

import android.view.View
import com.velbeno.gifshow.valmedex.model.PublishStatus
import valmedex.ai.video.chat.R
import valmedex.feed.workitem.FeedRightComponent.Model
import toast.ToastUtil

class ShareClickListener(
    val model: Model,
    val presenter: FeedRightComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null work also counts as unpublished, so it gets the tip instead of running
        // shareAction.
        if (model.workData?.publishStatus != PublishStatus.PUBLISHED.desc) {
            ToastUtil.show(R.style.style_toast_text, presenter.context.getString(R.string.kl_no_share_tip))
        } else {
            model.shareAction?.run()
        }
    }
}
