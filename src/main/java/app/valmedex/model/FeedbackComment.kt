/*
 * Serializable body of a feedback comment, holding text and tag strings, both empty rather than
 * null by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeedbackComment : Serializable {

    companion object {
        private const val serialVersionUID = -6518060922626983269L
    }

    @SerializedName("content")
    var content: String = ""

    @SerializedName("tags")
    var tags: ArrayList<String> = ArrayList()
}
