package commentmodel

import app.valmedex.model.CommentItem
import app.valmedex.model.SkitComment

/** The row that ends the comment list once the last page has loaded. */
class CommentFooter : CommentItem {
    override fun getComment(): SkitComment? = null

    override fun getViewType(): Int = 4
}
