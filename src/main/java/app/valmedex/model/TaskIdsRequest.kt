/*
 * Request body holding only a list of task ids, serialized under the taskIds key.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 该请求只需要传taskIds
 */
class TaskIdsRequest : Serializable {
    @SerializedName("taskIds")
    var taskIds = ArrayList<Long>()

    companion object {
        const val serialVersionUID = -5846551725823312570L
    }

}
