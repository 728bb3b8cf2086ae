/*
 * Reply to a task submission; its data maps to workTaskItem, which is null when absent.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class SubmitTaskResponse : BaseResponse() {
    companion object {
        const val serialVersionUID = 5768681295756710662L
    }

    @SerializedName("data")
    var workTaskItem: WorkTaskSet? = null
}
