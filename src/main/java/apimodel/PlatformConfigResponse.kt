package apimodel

import app.valmedex.model.BaseResponse
import com.google.gson.annotations.SerializedName

/** Answer of app/config/platform/config. */
class PlatformConfigResponse : BaseResponse() {
    /** The model versions (a task's "valmedex_version" argument) whose videos can be extended. */
    @SerializedName("extend_model_versions")
    var extendModelVersions: List<String>? = null

    /** Whether a video is extended on the create page's own extend screen rather than from the detail page. */
    @SerializedName("extend_in_create_page")
    var extendInCreatePage: Boolean = false

    /** Whether the app claims the pay reward itself; while off, the home page shows the reward hint. */
    @SerializedName("pay_reward_enable")
    var payRewardEnabled: Boolean = true
}
