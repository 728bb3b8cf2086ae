package apimodel

import app.valmedex.model.BaseResponse
import com.google.gson.annotations.SerializedName

/** Answer of app/config/platform/config. */
class PlatformConfigResponse : BaseResponse() {
    /** The model versions (a task's "valmedex_version" argument) whose videos can be extended. */
    @SerializedName("extend_model_versions")
    var extendModelVersions: List<String>? = null
}
