/*
 * Response whose data object wraps a tickets list. Both the nested MyTicketData and the outer data
 * field start empty, so a response with no data or tickets key still yields an empty list.
 */
package app.valmedex.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 我的票券列表响应。
 *
 * data 字段：{ tickets: List<TicketInfo> }。
 */
class MyTicketResponse : BaseResponse() {

    class MyTicketData : Serializable {
        @SerializedName("tickets")
        val tickets: List<TicketInfo> = ArrayList()

        companion object {
            private const val serialVersionUID = 3644748536401006148L
        }
    }

    @SerializedName("data")
    val data: MyTicketData = MyTicketData()

    companion object {
        private const val serialVersionUID = -40065994778854460L
    }
}
