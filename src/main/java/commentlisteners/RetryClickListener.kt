package commentlisteners

import android.view.View
import com.velbeno.gifshow.valmedex.feed.comment.presenter.ValmedexCommentDisplayPresenter

/** The retry button of the network error panel: loads the comments again from the first page. */
class RetryClickListener(private val presenter: ValmedexCommentDisplayPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.items.clear()
        presenter.loadFirstPage()
    }
}
