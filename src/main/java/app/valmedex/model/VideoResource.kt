/*
 * Video metadata: the duration, the dimensions and a URL that is read from the "resource" key.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoResource : Serializable {
    companion object {
        const val serialVersionUID = -2744154329460442220L
    }

    @SerializedName("duration")
    var duration: Long = 0L

    // An unset size falls back to 720.
    @SerializedName("height")
    var height: Int = 0
        get() = if (field == 0) 720 else field

    /**
     * Uses the same fallback as height, so a width of 0 reads as 720.
     */
    @SerializedName("width")
    var width: Int = 0
        get() = if (field == 0) 720 else field

    @SerializedName("resource")
    var url: String = ""
}
