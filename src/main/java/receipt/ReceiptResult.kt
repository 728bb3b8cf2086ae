package receipt

import app.valmedex.model.BaseResponse

/** The server's answer on a purchase: code 0 when it holds, else the failing status. */
class ReceiptResult : BaseResponse() {
    val code: Int
        get() = if (isSuccess()) 0 else status

    val errorMessage: String
        get() = message
}
