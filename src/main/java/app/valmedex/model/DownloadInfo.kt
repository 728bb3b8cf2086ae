package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The download options of a work: one entry per file type, with and without watermark. */
class DownloadInfo : Serializable {
    @SerializedName("downloadItems")
    var downloadItems: List<WatermarkConfig> = ArrayList()
}
