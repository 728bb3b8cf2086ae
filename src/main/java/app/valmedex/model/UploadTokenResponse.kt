package app.valmedex.model

import ik.c_2

/**
 * 上传 token 响应，data 字段即 [tokenData]。
 */
data class UploadTokenResponse(
    @c_2("data")
    val tokenData: UploadTokenData
) : BaseResponse() {
    /**
     * Replaces the generated output so logs show the ValmeDexUploadTokenResponse label.
     */
    override fun toString(): String =
        "ValmeDexUploadTokenResponse(tokenData=$tokenData)"
}
