package valmedex.feed.workitem

import android.view.View
import com.velbeno.gifshow.valmedex.feed.comment.CommentComponent

/**
 * The comment button of a card's right column: opens the comments sheet of the card's work.
 */
class CommentClickListener(
    private val model: FeedRightComponent.Model,
    private val component: FeedRightComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        val host = component.host() ?: return
        val params = CommentComponent.Params()
        params.workData = model.workData
        FeedBottomInfoPresenter.CommentSheetObserver(host, CommentComponent::class.java, params).onChanged(true)
    }
}
