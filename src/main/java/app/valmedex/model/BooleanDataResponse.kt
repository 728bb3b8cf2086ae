/*
 * Reply envelope whose data is a boolean, which stays true when the data key is absent.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class BooleanDataResponse : BaseResponse() {
    companion object {
        const val serialVersionUID = -7332628839435453981L
    }

    @SerializedName("data")
    var data: Boolean = true
}
