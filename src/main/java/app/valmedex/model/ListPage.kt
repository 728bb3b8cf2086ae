/*
 * One page of comment results: paging fields from the server, plus the SkitComment list for that
 * page.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName

class ListPage {
    companion object {
        const val serialVersionUID = 2527080785251891520L
    }

    @SerializedName("firstQueryTimestamp")
    var firstQueryTimestamp: Int = 0

    @SerializedName("hasNext")
    var hasNext: Boolean = false

    @SerializedName("pageNo")
    var pageNo: Int = 0

    @SerializedName("pageSize")
    var pageSize: Int = 0

    @SerializedName("total")
    var total: Int = 0
    /**
     * Starts as an empty list, so a reply with no list key yields an empty page instead of null.
     */
    @SerializedName("list")
    public var list = ArrayList<SkitComment>()

}
