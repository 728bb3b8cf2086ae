/*
 * Serializable feedback record that Gson fills: the target work id, a feedback type string and a
 * nested comment, each with a non-null default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Feedback : Serializable {

    companion object {
        private const val serialVersionUID = 5175002677890579104L
    }

    @SerializedName("workId")
    var workId: Long = 0

    @SerializedName("feedbackType")
    var feedbackType: String = ""

    @SerializedName("comment")
    var comment: FeedbackComment = FeedbackComment()
}
