/*
 * Holds a comment's body as Gson maps it from JSON. It has the text and a list of image strings,
 * and both default to empty.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class CommentContent : Serializable {
    @SerializedName("text")
    var text: String = ""

    @SerializedName("images")
    var images: ArrayList<String> = ArrayList()

    companion object {
        private const val serialVersionUID = -4080684758472625103L
    }

}
