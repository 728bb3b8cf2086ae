/*
 * Extends BaseResponse with an integer data payload that stays zero until a response sets it.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class IntDataResponse : BaseResponse() {
    companion object {
        const val serialVersionUID: Long = -7332628839435453981L
    }

    @SerializedName(value = "data")
    var data: Int = 0
}
