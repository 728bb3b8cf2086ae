/*
 * Response model extending BaseResponse whose "data" object holds a CDN URL and a status string,
 * both empty by default. The Kotlin property cndUrl is bound to the JSON key "cdnUrl".
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DownloadUrlResult : BaseResponse() {
    @SerializedName("data")
    val data: DownloadUrl = DownloadUrl()

    data class DownloadUrl(
        @SerializedName("cdnUrl")
        val cndUrl: String = "",
        @SerializedName("status")
        val status: String = ""
    ) : Serializable {
        companion object {
            const val serialVersionUID: Long = -1830274398064795973L
        }
    }

    companion object {
        const val serialVersionUID: Long = 128228339771937750L
    }
}
