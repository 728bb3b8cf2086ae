/*
 * Gson response whose "data" field carries one WorkTaskSet, which is null when absent.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class WorkTaskResponse : BaseResponse() {

    @SerializedName("data")
    var data: WorkTaskSet? = null

    companion object {
        private const val serialVersionUID = 6176350755213418457L
    }
}
