/*
 * Gson response whose "data" field holds a ShareCard, which stays null when the payload has none.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class SkitDataResponse : BaseResponse() {

    @SerializedName("data")
    val data: ShareCard? = null

    companion object {
        private const val serialVersionUID = 876189953088971093L
    }
}
