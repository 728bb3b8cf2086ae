/*
 * Serializable user profile mapped by Gson, with id, name, optional avatar list, feature flags and
 * counts, plus an introduction that is empty by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValmeDexUserInfo(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userAvatar")
    val userAvatar: List<String>? = null,
    @SerializedName("features")
    val features: List<ValmeDexUserFeature>? = null,
    @SerializedName("count")
    val userCount: UserCount? = null,
    @SerializedName("introduction")
    val introduction: String = ""

) : Serializable {
    /**
     * Returns the first avatar entry, or an empty string when the list is null or empty, so
     * callers never get null.
     */
    fun userAvatar(): String {
        if (userAvatar != null && userAvatar.isNotEmpty()) {
            return userAvatar[0]
        }
        return ""
    }

    companion object {
        const val serialVersionUID: Long = 5677031374927181795
    }
}
