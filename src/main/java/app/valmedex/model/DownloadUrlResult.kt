package app.valmedex.model

import ik.c_2
import java.io.Serializable

class DownloadUrlResult : BaseResponse() {
    @c_2("data")
    val data: DownloadUrl = DownloadUrl()

    /**
     * The property is spelled cndUrl but its serialized key is "cdnUrl". Keep the key if renaming.
     */
    data class DownloadUrl(
        @c_2("cdnUrl")
        val cndUrl: String = "",
        @c_2("status")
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
