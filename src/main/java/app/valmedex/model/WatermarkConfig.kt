/*
 * Gson model saying whether a watermark applies and what its type string is. It defaults to off
 * and empty.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WatermarkConfig : Serializable {
    @SerializedName("watermark")
    var waterMark: Boolean = false

    @SerializedName("type")
    var type: String = ""
}
