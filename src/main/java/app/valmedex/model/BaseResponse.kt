/*
 * Shared reply envelope that subclasses extend with a typed data field; isSuccess is true only
 * when status equals 200, so a missing status (default 0) fails.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseResponse : Serializable {
    companion object {
        const val serialVersionUID = 5237888749276305917L
    }

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("message")
    var message: String = ""

    @SerializedName("pcursor")
    var pcursor: String = ""

    fun isSuccess(): Boolean = status == 200
}
