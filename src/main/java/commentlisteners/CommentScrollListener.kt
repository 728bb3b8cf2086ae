/*
 * Drives paging of top-level comments from scroll events, using the presenter's loading flag as a
 * guard and its pageNo as the page counter.
 */
package commentlisteners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.valmedex.model.CommentRequest
import com.velbeno.gifshow.valmedex.feed.comment.presenter.ValmedexCommentDisplayPresenter

/** Asks for the next page of comments when the list is scrolled to its last rows. */
class CommentScrollListener(private val presenter: ValmedexCommentDisplayPresenter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter ?: return
        // Only downward scrolls trigger a request, and none while one is already out.
        if (dy <= 0 || presenter.loading) return
        // Fires near the end: with 20 rows, once row 18 or 19 is visible.
        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2) {
            // Set before the request, so later scroll events in the same drag send no duplicate.
            presenter.loading = true
            // Incremented first, so from pageNo 1 the request asks for page 2.
            presenter.pageNo += 1
            presenter.requestComments(
                CommentRequest.firstLevel,
                presenter.pageNo,
                "0",
                presenter.firstQueryTimestamp.toString()
            )
        }
    }
}
