package commentlisteners

import android.view.View
import com.velbeno.gifshow.valmedex.feed.comment.presenter.ValmedexCommentDisplayPresenter

/** The input row under the list: opens the input for a new top-level comment. */
class CommentInputClickListener(private val presenter: ValmedexCommentDisplayPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.showReplyDialog(1, 0, "0", "")
    }
}
