/*
 * Serializable key-value setting; configValue is typed Any, so its runtime type depends on how it
 * was built or deserialized.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SwitchConfig(@SerializedName("configKey") val configKey: String,
                        @SerializedName("configValue") val configValue: Any
) : Serializable {

    /**
     * Output starts with KswitchConfig rather than the class name.
     */
    override fun toString(): String {
        return "KswitchConfig(configKey=$configKey, configValue=$configValue)"
    }
}
