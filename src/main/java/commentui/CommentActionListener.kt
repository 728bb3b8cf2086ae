package commentui

import app.valmedex.model.CommentItem

/** What the rows of the comment list ask of the comments sheet. */
interface CommentActionListener {
    fun toggleStar(commentId: String, isStarred: Boolean)

    fun onReplyClick(item: CommentItem)

    fun showOptions(item: CommentItem)

    fun loadMoreReplies(parentId: String, pageNumber: Int, totalCount: Int)

    fun collapseReplies(parentId: String)
}
