package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * The switch configs are read from the "kswitchConfigList" key, and the list stays mutable.
 */
data class ValmeDexSwitchData(
    @c_2("kswitchConfigList")
    val kswitchConfigList: MutableList<SwitchConfig>
) : Serializable
