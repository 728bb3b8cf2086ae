/*
 * Feedback about a skit, mapped by Gson as the skit's numeric id and a feedback type string. These
 * default to zero and empty.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SkitFeedback : Serializable {
    @SerializedName("skitId")
    var skitId: Long = 0

    @SerializedName("feedbackType")
    var feedbackType: String = ""

    companion object {
        private const val serialVersionUID = 5175002677890579104L
    }

}
