/*
 * Has the same JSON shape as SkitListResponse, with data as a bare array. Here the list is
 * private, is returned as a mutable ArrayList and can be replaced.
 */
package app.valmedex.model

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.google.gson.annotations.SerializedName
import paging.PageableList

/**
 * 作品列表分页响应。
 *
 * 实现 [PageableList]，列表取自 data 字段。
 */
class SkitWorkListPage : BaseResponse(), PageableList<ValmeDexSkitWorkMixData> {

    @SerializedName("data")
    private var list: ArrayList<ValmeDexSkitWorkMixData> = ArrayList()

    override fun getList(): ArrayList<ValmeDexSkitWorkMixData> = list

    /**
     * Only the reference is swapped, so later getList calls return this new list object.
     */
    fun setList(list: ArrayList<ValmeDexSkitWorkMixData>) {
        this.list = list
    }

    override fun pageCursor(): String = pcursor

    companion object {
        private const val serialVersionUID = -4737498144956004281L
    }
}
