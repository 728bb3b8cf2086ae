/*
 * Holds the SwitchConfig entries Gson reads from the "kswitchConfigList" key.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValmeDexSwitchData(
    @SerializedName("kswitchConfigList")
    val kswitchConfigList: MutableList<SwitchConfig>
) : Serializable
