/*
 * Gson response shape whose "data" field is read as an integer, which stays zero when the JSON
 * omits it.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class IntDataResponse2 : BaseResponse() {
    @SerializedName("data")
    var data = 0

    companion object {
        private const val serialVersionUID = -1013188286771075164L
    }
}
