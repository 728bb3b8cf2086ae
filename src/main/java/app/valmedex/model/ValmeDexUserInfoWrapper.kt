/*
 * Status code, message and UserProfile payload of a user info response, all required as
 * constructor values.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValmeDexUserInfoWrapper(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: UserProfile
) : Serializable {
    companion object {
        const val serialVersionUID = -1359919878580135377L
    }
}
