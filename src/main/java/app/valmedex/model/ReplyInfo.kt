/*
 * Mutable Gson model pairing a CommentContent with creative, creative type, parent and reply
 * identifiers. Every string starts empty and the comment starts as a fresh CommentContent.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReplyInfo : Serializable {
    @SerializedName("comment")
    var comment: CommentContent = CommentContent()

    @SerializedName("creativeId")
    var creativeId: String = ""

    @SerializedName("creativeType")
    var creativeType: String = ""

    @SerializedName("parentId")
    var parentId: String = ""

    @SerializedName("replyId")
    var replyId: String = ""
}
