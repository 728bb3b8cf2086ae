/*
 * Serializable pair, mapped by Gson, that names a user feature and whether it is allowed.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValmeDexUserFeature(
    @SerializedName("name")
    val name: String,
    @SerializedName("allowed")
    val allowed: Boolean
) : Serializable {
    companion object {
        const val serialVersionUID: Long = -7702645843881509128
    }
}
