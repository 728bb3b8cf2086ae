package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 上传 token 数据。
 * 含上传地址、token、状态、资源URL、封面URL 等上传凭证。
 */
data class UploadTokenData(
    @SerializedName("httpEndpoints")
    val httpEndpoints: List<String>,

    @SerializedName("token")
    val token: String,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("resourceUrl")
    val resourceUrl: String = "",

    @SerializedName("coverUrl")
    val coverUrl: String = ""
) : Serializable {

    /**
     * Written by hand rather than generated, so the label reads ValmeDexUploadTokenData; new fields
     * must be added here too.
     */
    override fun toString(): String =
        "ValmeDexUploadTokenData(" +
        "httpEndpoints=" + httpEndpoints +
        ", token=" + token +
        ", status=" + status +
        ", resourceUrl=" + resourceUrl +
        ", coverUrl=" + coverUrl + ")"
}
