package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * Every field starts non-null, with an empty comment and empty strings.
 */
class ReplyInfo : Serializable {
    @c_2("comment")
    var comment: CommentContent = CommentContent()

    @c_2("creativeId")
    var creativeId: String = ""

    @c_2("creativeType")
    var creativeType: String = ""

    @c_2("parentId")
    var parentId: String = ""

    @c_2("replyId")
    var replyId: String = ""
}
