package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * 单张票券信息。
 *
 * 含类型、套餐类型、数量、余额及起止时间。
 */
class TicketInfo : Serializable {

    /**
     * Callers can only read this class: its fields are either vals or have private setters.
     */
    @c_2("type")
    val type: String = ""

    @c_2("amount")
    var amount: Int = 0
        private set

    @c_2("balance")
    var balance: Int = 0
        private set

    @c_2("endTime")
    var endTime: Long = 0
        private set

    @c_2("packageType")
    val packageType: String = ""

    @c_2("startTime")
    var startTime: Long = 0
        private set

    companion object {
        private const val serialVersionUID = -1404435635461996987L
    }
}
