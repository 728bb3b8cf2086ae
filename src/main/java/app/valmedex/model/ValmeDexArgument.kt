package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable name/value pair: the name is fixed at construction, but the value can be reassigned
 * later.
 */
data class ValmeDexArgument(@SerializedName("name") val name: String, @SerializedName("value") var value: String) : Serializable {
    companion object {
        const val serialVersionUID = 7220592608503781298L
    }
}
