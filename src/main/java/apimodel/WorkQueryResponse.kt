package apimodel

import app.valmedex.model.BaseResponse
import com.google.gson.annotations.SerializedName
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

/** Answer of app/works/query and app/skit/query: the one work or skit asked for. */
class WorkQueryResponse : BaseResponse() {
    @SerializedName("data")
    var data: ValmeDexSkitWorkMixData? = null
}
