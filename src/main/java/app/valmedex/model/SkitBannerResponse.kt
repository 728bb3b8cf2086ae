/*
 * Gson model for one mixed feed entry whose "type" decides which payload counts: a banner list, a
 * skit or a work. getId picks the entry's identifier from that type. Each BannerItem reports its
 * image size and aspect ratio, and it treats a zero dimension as 720.
 */
package app.valmedex.model

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class SkitBannerResponse : Serializable {

    companion object {
        private const val serialVersionUID = -46L
    }

    @SerializedName("simpleBanner")
    var bannerData: List<BannerItem>? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("userSkit")
    var skitData: ValmeDexSkitWorkMixData? = null

    @SerializedName("userWork")
    var workData: ValmeDexSkitWorkMixData? = null

    /**
     * A "BANNER" type gets a fixed id. Any other type, including null, yields the skit id for
     * "SKIT" and the work id otherwise. The result is null when the chosen payload is missing.
     */
    fun getId(): String? {
        return if (type == "BANNER") {
            "10001"
        } else {
            if (type == "SKIT") {
                skitData?.id()
            } else {
                workData?.id()
            }
        }
    }

    class BannerItem : Serializable {
        @SerializedName("id")
        var bannerId: String? = null

        @SerializedName("image")
        var imageUrl: String? = null

        @SerializedName("href")
        var jumpUrl: String? = null

        /**
         * A zero height reads back as 720, and zero is also the default when the JSON omits the
         * field. A null value is returned as null.
         */
        @SerializedName("height")
        var height: Int? = 0
            get() {
                return if (field == 0) {
                    720
                } else {
                    field
                }
            }

        @SerializedName("width")
        var width: Int? = 0
            get() {
                return if (field == 0) {
                    720
                } else {
                    field
                }
            }

        /**
         * Divides width by height, and with a null height the ratio is width over width, or 1. For
         * example, width 1080 and a stored height of 0 give 1080 / 720 = 1.5. A null width gives
         * 1.
         */
        fun aspectRatio(): Float {
            return if (width != null) {
                width!!.toFloat() / (height?.toFloat() ?: width!!.toFloat())
            } else {
                1f
            }
        }
    }
}
