/*
 * Holds task prices, with built-in defaults in PriceData for any field that is never set. Prices
 * are kept as integers. The extended-video methods divide them by 100 to give a Float, so the
 * default xtvhq of 3500 gives 35.0.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TaskPricing : BaseResponse() {

    companion object {
        private const val serialVersionUID = -1604477009092975535L
    }

    @SerializedName("data")
    val data: PriceData = PriceData()

    fun extendedHqVideoPrice(): Float = data.xtvhq.toFloat() / 100f

    fun extendedVideoPrice(): Float = data.xtv.toFloat() / 100f

    /**
     * The check is a case-sensitive substring match on "hq". With the defaults, any taskType
     * containing hq gives 35.0 and every other taskType gives 10.0.
     */
    fun extendedVideoPrice(taskType: String): Float {
        if (taskType.contains("hq")) {
            return extendedHqVideoPrice()
        }
        return extendedVideoPrice()
    }

    class PriceData : Serializable {
        companion object {
            private const val serialVersionUID = 4225824950834223258L
        }

        /**
         * iu defaults to 0, unlike the other prices here, which all have non-zero defaults.
         */
        @SerializedName("iu")
        var iu = 0

        // 文生图
        @SerializedName("t2i")
        var t2i = 20

        // 图生图
        @SerializedName("i2i")
        var i2i: Int = 30

        /*----------------视频变长单价 start---------------------------*/
        @SerializedName("t2v05")
        var t2v05: Int = 1000

        /**
         * Each 10 default is twice its 05 counterpart, and each hq default is 3.5 times the plain
         * one.
         */
        @SerializedName("t2v10")
        var t2v10: Int = 2000
        @SerializedName("i2v05")
        var i2v05: Int = 1000

        @SerializedName("i2v10")
        var i2v10: Int = 2000

        @SerializedName("t2vhq05")
        var t2vhq05: Int = 3500

        @SerializedName("t2vhq10")
        var t2vhq10: Int = 7000

        @SerializedName("i2vhq05")
        var i2vhq05: Int = 3500

        @SerializedName("i2vhq10")
        var i2vhq10: Int = 7000
        /*----------------视频变长单价end---------------------------*/

        // 普通视频扩写定价
        @SerializedName("xtv")
        var xtv: Int = 1000

        // 精品视频扩写定价
        @SerializedName("xtvhq")
        var xtvhq: Int = 3500

        @SerializedName("vls")
        var vls: Int = 1000
    }

}
