/*
 * Serializable Gson body listing taskId and workId pairs under the key "workInfos". The list
 * starts empty and the property cannot be reassigned, so callers add DeleteItem entries to it.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeleteRequest : Serializable {
    @SerializedName("workInfos")
    val workInfos: ArrayList<DeleteItem> = ArrayList()

    data class DeleteItem(
        @SerializedName("taskId")
        val taskId: String,
        @SerializedName("workId")
        val workId: String
    ) : Serializable {
        companion object {
            const val serialVersionUID: Long = -1724368354677806177L
        }
    }

    companion object {
        const val serialVersionUID: Long = 7856536279142494322L
    }
}
