/*
 * Adapts a SkitComment to CommentItem: the id comes from the wrapped comment, and the view type is
 * always 0.
 */
package app.valmedex.model

class CommentItemWrapper(var mComment: SkitComment) : CommentItem {
    override fun getCommentId(): String {
        return mComment.id
    }

    override fun getComment(): SkitComment? {
        return mComment
    }

    override fun getViewType(): Int {
        return 0
    }
}
