package commentlisteners

import android.view.View
import app.valmedex.model.CommentRequest
import com.velbeno.gifshow.valmedex.feed.comment.presenter.ValmedexCommentDisplayPresenter

/** The input row under the list: opens the input for a new top-level comment. */
class CommentInputClickListener(private val presenter: ValmedexCommentDisplayPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.showReplyDialog(CommentRequest.FIRST_LEVEL, 0, "0", "")
    }
}
