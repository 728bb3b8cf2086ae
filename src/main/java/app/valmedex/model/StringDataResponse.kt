/*
 * Reply envelope whose data is a string, which is empty when the key is absent.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class StringDataResponse : BaseResponse() {
    companion object {
        const val serialVersionUID = 3007449903714896431L
    }

    @SerializedName("data")
    var data: String = ""
}
