/*
 * Response model for membership details: BaseResponse plus an optional MembershipInfo with points,
 * membership type and name, contract states and an upgrade tip. Points are stored as an integer
 * and shown divided by 100.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MembershipWrapper : BaseResponse() {
    companion object {
        const val serialVersionUID = -3467216432976303108L
    }

    @SerializedName(value = "data")
    var data: MembershipInfo? = null

    /**
     * Gives the points divided by 100 as a float string, so 150 becomes "1.5"; returns an empty
     * string when data is null.
     */
    fun showUserPoint(): String {
        data?.also { d ->
            return (d.userPoint / 100f).toString()
        }
        return ""
    }


    class MembershipInfo : Serializable {
        companion object {
            const val serialVersionUID = 4946919657481134558L
        }

        @SerializedName(value = "userPoint")
        var userPoint: Int = 0

        @SerializedName(value = "membershipType")
        var membershipType: String = ""

        @SerializedName(value = "timestamp")
        var timestamp: String = ""

        @SerializedName(value = "membershipName")
        var membershipName: String = ""

        @SerializedName(value = "contractRunningState")
        var contractRunningState: ArrayList<String> = arrayListOf()

        @SerializedName("upgradeGuide")
        val upgradeGuide: UpgradeTip = UpgradeTip()

        /**
         * Uses the same division as the wrapper's showUserPoint but needs no null check, because
         * it runs on the info itself.
         */
        fun showUserPoint(): String {
            return (userPoint / 100f).toString()
        }
    }

    class UpgradeTip : Serializable {
        @SerializedName("title")
        var title: String = ""

        @SerializedName("subTitle")
        var subTitle: String = ""
    }

}
