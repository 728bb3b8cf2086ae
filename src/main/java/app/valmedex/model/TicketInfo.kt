/*
 * Gson-mapped ticket with type, packageType, amount, balance, startTime and endTime. Every value
 * is set by parsing, because the setters are private and the type fields are val.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 单张票券信息。
 *
 * 含类型、套餐类型、数量、余额及起止时间。
 */
class TicketInfo : Serializable {

    @SerializedName("type")
    val type: String = ""

    @SerializedName("amount")
    var amount: Int = 0
        private set

    @SerializedName("balance")
    var balance: Int = 0
        private set

    /**
     * endTime and startTime default to 0 when the JSON leaves them out.
     */
    @SerializedName("endTime")
    var endTime: Long = 0
        private set

    @SerializedName("packageType")
    val packageType: String = ""

    @SerializedName("startTime")
    var startTime: Long = 0
        private set

    companion object {
        private const val serialVersionUID = -1404435635461996987L
    }
}
