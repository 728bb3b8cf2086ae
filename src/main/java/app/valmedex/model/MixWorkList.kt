/*
 * Turns one page of a mixed-feed response into display items. Gson fills data from the JSON key
 * "data". getList walks each wrapper and picks one item per wrapper by its type string. pageCursor
 * passes on the pcursor inherited from BaseResponse for the next page request.
 */
package app.valmedex.model

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import paging.PageableList

class MixWorkList : BaseResponse(), PageableList<ValmeDexSkitWorkMixData>, Cloneable {

    companion object {
        private const val serialVersionUID = -4737498144956004281L
    }

    @SerializedName("data")
    var data: MixData? = null
    /**
     * These two fields have no SerializedName, so Gson maps them by their own field names.
     */
    var cacheId: String? = null
    var cacheVersion: String? = null

    /**
     * The list is read from the JSON key mixFeeds, not worksWrap.
     */
    data class MixData(@SerializedName("mixFeeds") var worksWrap: List<SkitBannerResponse> = ArrayList()) : Serializable {
        companion object {
            private const val serialVersionUID = 2263326737460432372L
        }

        override fun toString(): String {
            return "Data(worksWrap=$worksWrap)"
        }
    }

    /**
     * Returns null when data or its list is null; otherwise it returns a new list in response
     * order.
     */
    override fun getList(): MutableList<ValmeDexSkitWorkMixData>? {
        return data?.worksWrap?.let {
            // This inner return leaves getList at once with the filled list.
            return mutableListOf<ValmeDexSkitWorkMixData>().apply {
                it.forEach { wrap ->
                    var workData: ValmeDexSkitWorkMixData? = null
                    // Banners get a fresh wrapper; SKIT uses skitData; every other type, unknown
                    // ones included, uses workData.
                    if (wrap.type == "BANNER") {
                        workData = BannerWorkMixData().apply {
                            bannerData = wrap.bannerData
                        }
                    } else if (wrap.type == "SKIT") {
                        workData = wrap.skitData
                    } else {
                        workData = wrap.workData
                    }
                    // Wrappers whose chosen field is null are dropped, so three wrappers with one
                    // null workData give two items.
                    workData?.let {
                        add(it)
                    }
                }
            }
        }
    }

    override fun pageCursor(): String {
        return pcursor
    }

    public override fun clone(): MixWorkList {
        return super.clone() as MixWorkList
    }
}
