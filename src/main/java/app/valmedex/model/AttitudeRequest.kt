/*
 * Gson-serialized request body that carries a list of task ids and one attitude type string, both
 * empty by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AttitudeRequest : Serializable {
    companion object {
        const val serialVersionUID: Long = 6287125299982534975L
    }

    @SerializedName(value = "taskIds")
    var taskIds: ArrayList<Long> = arrayListOf()

    @SerializedName(value = "attitudeType")
    var attitudeType: String = ""

}
