/*
 * Response whose data object holds both works and banners. Only works feed the PageableList
 * contract, and the inherited pcursor serves as the cursor.
 */
package app.valmedex.model

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import paging.PageableList

/**
 * 作品分页响应。
 *
 * 实现 PageableList<ValmeDexSkitWorkMixData>，data.works 为作品列表，
 * data.bannerList 为 banners 列表。
 */
class SkitWorkPage : BaseResponse(), PageableList<ValmeDexSkitWorkMixData> {

    @SerializedName("data")
    var data: WorkPageData? = null
        private set

    /**
     * Returns null when data is absent, so callers of getList must handle null and not just an
     * empty list.
     */
    override fun getList(): List<ValmeDexSkitWorkMixData>? = data?.works

    override fun pageCursor(): String = pcursor

    data class WorkPageData(
        @SerializedName("works")
        var works: ArrayList<ValmeDexSkitWorkMixData> = ArrayList(),
        @SerializedName("banners")
        var bannerList: ArrayList<Any> = ArrayList()
    ) : Serializable {

        /**
         * Replaces the generated data-class text so that the label reads Data and the banners
         * field appears as bannerList.
         */
        override fun toString(): String =
            "Data(works=$works, bannerList=$bannerList)"

        companion object {
            private const val serialVersionUID = 2263326737460432372L
        }
    }

    companion object {
        private const val serialVersionUID = -4737498144956004281L
    }
}
