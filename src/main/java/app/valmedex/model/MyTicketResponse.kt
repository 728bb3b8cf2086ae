package app.valmedex.model

import ik.c_2
import java.io.Serializable

/**
 * 我的票券列表响应。
 *
 * data 字段：{ tickets: List<TicketInfo> }。
 */
class MyTicketResponse : BaseResponse() {

    class MyTicketData : Serializable {
        @c_2("tickets")
        val tickets: List<TicketInfo> = ArrayList()

        companion object {
            private const val serialVersionUID = 3644748536401006148L
        }
    }

    /**
     * Defaults to an empty MyTicketData, so data.tickets can be read on a new instance without
     * null checks.
     */
    @c_2("data")
    val data: MyTicketData = MyTicketData()

    companion object {
        private const val serialVersionUID = -40065994778854460L
    }
}
