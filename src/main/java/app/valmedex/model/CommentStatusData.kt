/*
 * Gson-mapped holder pairing an integer commentStatus with a comment; both start with defaults, so
 * a missing JSON key leaves a non-null value.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 评论状态数据。
 *
 * 含 commentStatus 整数标志和 comment 对象。
 */
class CommentStatusData : Serializable {

    @SerializedName("commentStatus")
    var commentStatus: Int = 0

    @SerializedName("comment")
    var comment: SkitComment = SkitComment()
}
