/*
 * Serializable effect entry that Gson fills: a name, a caption, a cover URL and a video URL, all
 * empty by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SpecialEffect : Serializable {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("caption")
    var caption: String = ""

    @SerializedName("coverUrl")
    var coverUrl: String = ""

    @SerializedName("videoUrl")
    var videoUrl: String = ""
}
