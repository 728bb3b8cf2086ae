/*
 * Extends BaseResponse with a data field that holds a ValmedexWorkListData, initialized to a fresh
 * instance.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class DataResponse : BaseResponse() {
    companion object {
        const val serialVersionUID = -7781662759254065610L
    }

    @SerializedName(value = "data")
    var data: ValmedexWorkListData = ValmedexWorkListData()
}
