package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * 评论状态数据。
 *
 * 含 commentStatus 整数标志和 comment 对象。
 */
class CommentStatusData : Serializable {

    @c_2("commentStatus")
    var commentStatus: Int = 0

    /**
     * Starts as a blank SkitComment so the non-null type holds before any data is set.
     */
    @c_2("comment")
    var comment: SkitComment = SkitComment()
}
