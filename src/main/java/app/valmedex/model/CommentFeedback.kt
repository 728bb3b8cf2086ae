/*
 * Feedback on one comment, sent as JSON with the comment id, a feedback type and a nested content
 * object.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommentFeedback : Serializable {

    @SerializedName("commentId")
    var commentId = ""

    @SerializedName("feedbackType")
    var feedbackType = ""

    @SerializedName("content")
    var content = FeedbackContent()

    /**
     * Its own content key sits inside the outer content key, so the free text is read from
     * content.content, next to the tags list.
     */
    class FeedbackContent {

        @SerializedName("tags")
        var tags: ArrayList<String> = ArrayList()

        @SerializedName("content")
        var content = ""

    }
}
