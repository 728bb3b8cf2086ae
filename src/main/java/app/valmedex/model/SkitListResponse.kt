/*
 * Adapts a response whose data key is a bare array of works to PageableList. Paging code gets the
 * parsed list and the cursor held in the inherited pcursor field.
 */
package app.valmedex.model

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.google.gson.annotations.SerializedName
import paging.PageableList

/**
 * 短剧作品列表响应。
 *
 * 实现 [PageableList]，列表取自 data 字段（[skitList]）。
 */
class SkitListResponse : BaseResponse(), PageableList<ValmeDexSkitWorkMixData> {

    @SerializedName("data")
    var skitList: ArrayList<ValmeDexSkitWorkMixData> = ArrayList()

    override fun getList(): List<ValmeDexSkitWorkMixData> {
        return skitList
    }

    /**
     * The cursor comes straight from the inherited pcursor field.
     */
    override fun pageCursor(): String = pcursor

    companion object {
        private const val serialVersionUID = -4737498144956004281L
    }
}
