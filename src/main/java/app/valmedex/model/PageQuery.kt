/*
 * Paging parameters for a list request: page number, page size and a first-query timestamp string,
 * all zero or empty by default.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PageQuery : Serializable {
    companion object {
        const val serialVersionUID = -138259168788968L
    }

    @SerializedName(value = "pageNo")
    var pageNo: Int = 0

    @SerializedName(value = "pageSize")
    var pageSize: Int = 0

    @SerializedName(value = "firstQueryTimestamp")
    var firstQueryTimestamp: String = ""
}
