/*
 * Wraps a comment as a feed row of view type 2, carrying an expanded flag that is fixed when the
 * item is built.
 */
package app.valmedex.model

/**
 * 评论列表 Feed 条目。
 *
 * 对应 UI 上的评论条目（viewType=2），父评论 id 取自评论本身。
 */
class CommentFeedItem(
    private var parentId: String,
    private var comment: SkitComment,
    private val expanded: Boolean
) : CommentItem {
    // 当前展开状态，初始为构造时传入的值
    private var expandedState: Boolean = expanded

    /**
     * The parent id is read from the wrapped comment's own parentId, not from the parentId
     * constructor argument.
     */
    override fun getParentId(): String = comment.parentId

    override fun getComment(): SkitComment = comment

    fun getCommentData(): SkitComment = comment

    fun isExpanded(): Boolean = expandedState

    override fun getViewType(): Int = 2
}
