/*
 * Models a reward response parsed by Gson. An outer numeric status wraps an optional Data object,
 * and the string status inside Data drives the success and granted checks. Reward points are
 * summed from the order's package detail, while a separate RewardDetail carries optional point and
 * ticket packages.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ValmeDexPayReward : Serializable {
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("data")
    var data: Data? = null


    /**
     * True only when data is present and its status string is exactly SUCCESS; a null data gives
     * false.
     */
    val success: Boolean
        get() = data?.status == "SUCCESS"

    /**
     * Same check as success but for GRANTED, so both cannot be true for one response.
     */
    fun granted(): Boolean {
        return data?.status == "GRANTED"
    }

    val rewardPoints: Long
        get() {
            // Sums points over the order's point packages, so packages of 10 and 25 give 35; a
            // null data gives 0.
            return data?.order?.packageDetail?.pointPackage?.fold(0L) { acc, pointPackage ->
                acc + pointPackage.points
            } ?: 0
        }

    override fun toString(): String {

        return "ValmeDexPayReward(status=$status, data=$data)"
    }

    companion object {
        const val serialVersionUID: Long = -18004127977018310
    }

    data class Order(
        @SerializedName("status")
        val status: String,
        @SerializedName("packageDetail")
        val packageDetail: PackageDetail
    ) : Serializable

    data class PackageDetail(
        @SerializedName("pointPackage")
        val pointPackage: List<PointPackage>
    ) : Serializable

    data class Data(
        @SerializedName("order")
        var order: Order,
        @SerializedName("status")
        var status: String,
        @SerializedName("hint")
        val hint: ShareCard? = null,
        @SerializedName("rewardDetail")
        val rewardDetail: RewardDetail? = null,
        @SerializedName("firstApply")
        val firstApply: Boolean,
        @SerializedName("activityType")
        val activityType: String

    ) : Serializable

    data class PointPackage(
        @SerializedName("type")
        val type: String,
        @SerializedName("points")
        val points: Long
    ) : Serializable

    /**
     * Separate from the order's package detail, and either list may be null.
     */
    class RewardDetail : Serializable {
        companion object {
            const val serialVersionUID: Long = -1914322583306118196
        }

        @SerializedName("pointPackage")
        var pointPackage: ArrayList<PointPackage>? = null

        @SerializedName("ticketPackage")
        var ticketPackage: ArrayList<TicketInfo>? = null
    }
}
