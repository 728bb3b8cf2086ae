/*
 * Response whose data holds a comment count and a work id, zero and empty by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WorkHomeResponse : BaseResponse() {

    @SerializedName("data")
    var data: WorkSummary = WorkSummary()

    /**
     * JvmOverloads gives Java callers a no-argument constructor; workId has no SerializedName, so
     * Gson matches it by field name.
     */
    class WorkSummary @JvmOverloads constructor(@SerializedName("commentCount") var commentCount: Int = 0, var workId: String = "")
        : Serializable

}
