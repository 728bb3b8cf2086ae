package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * 分页评论列表。
 *
 * 含 list（评论列表）及分页信息（total/pageNo/pageSize/hasNext/start/firstQueryTimestamp）。
 */
class PagedCommentList : Serializable {

    @c_2("firstQueryTimestamp")
    var firstQueryTimestamp: Long = 0

    @c_2("hasNext")
    var hasNext: Boolean = false

    @c_2("pageNo")
    var pageNo: Int = 0

    @c_2("total")
    var total: Int = 0

    /**
     * start defaults to 1 while pageNo defaults to 0.
     */
    @c_2("start")
    var start: Int = 1

    @c_2("pageSize")
    var pageSize: Int = 10

    /**
     * Starts empty, so a new instance never holds a null list.
     */
    @c_2("list")
    var list: ArrayList<SkitComment> = ArrayList()

    companion object {
        private const val serialVersionUID = 6066507582036073856L
    }
}
