package app.valmedex.model

import com.google.gson.annotations.SerializedName

/**
 * 上传 token 响应，data 字段即 [tokenData]。
 */
data class UploadTokenResponse(
    @SerializedName("data")
    val tokenData: UploadTokenData
) : BaseResponse() {
    /**
     * Replaces the generated output so logs show the ValmeDexUploadTokenResponse label.
     */
    override fun toString(): String =
        "ValmeDexUploadTokenResponse(tokenData=$tokenData)"
}
