/*
 * One page of comments plus paging fields, parsed by Gson. The defaults describe an empty page of
 * size 10 with no next page.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 分页评论列表。
 *
 * 含 list（评论列表）及分页信息（total/pageNo/pageSize/hasNext/start/firstQueryTimestamp）。
 */
class PagedCommentList : Serializable {

    @SerializedName("firstQueryTimestamp")
    var firstQueryTimestamp: Long = 0

    @SerializedName("hasNext")
    var hasNext: Boolean = false

    @SerializedName("pageNo")
    var pageNo: Int = 0

    @SerializedName("total")
    var total: Int = 0

    /**
     * start defaults to 1 while pageNo defaults to 0, so the two counters do not start from the
     * same base.
     */
    @SerializedName("start")
    var start: Int = 1

    @SerializedName("pageSize")
    var pageSize: Int = 10

    @SerializedName("list")
    var list: ArrayList<SkitComment> = ArrayList()

    companion object {
        private const val serialVersionUID = 6066507582036073856L
    }
}
