package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * 上传 token 数据。
 * 含上传地址、token、状态、资源URL、封面URL 等上传凭证。
 */
data class UploadTokenData(
    @c_2("httpEndpoints")
    val httpEndpoints: List<String>,

    @c_2("token")
    val token: String,

    @c_2("status")
    val status: Int = 0,

    @c_2("resourceUrl")
    val resourceUrl: String = "",

    @c_2("coverUrl")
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
