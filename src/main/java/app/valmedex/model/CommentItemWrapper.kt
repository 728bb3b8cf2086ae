package app.valmedex.model

class CommentItemWrapper(var mComment: SkitComment) : CommentItem {
    override fun commentId(): String {
        return mComment.id
    }

    override fun getComment(): SkitComment? {
        return mComment
    }

    /**
     * Always 0, so every wrapped comment reports the same item type.
     */
    override fun itemType(): Int {
        return 0
    }
}
