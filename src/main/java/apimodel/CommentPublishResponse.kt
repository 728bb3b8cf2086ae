package apimodel

import app.valmedex.model.BaseResponse
import app.valmedex.model.CommentStatusData
import com.google.gson.annotations.SerializedName

/** Answer of app/comment/publish: whether the comment is shown (commentStatus) and the stored comment. */
class CommentPublishResponse : BaseResponse() {
    @SerializedName("data")
    var data: CommentStatusData? = null
}
