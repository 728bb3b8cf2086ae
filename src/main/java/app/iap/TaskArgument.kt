package app.iap

import io.reactivex.functions.Consumer
import receipt.ReceiptResult

/** The server's answer on a purchase, told to the payment page. */
class TaskArgument(private val helper: GoogleIapHelper) : Consumer<ReceiptResult> {
    override fun accept(result: ReceiptResult) {
        if (result.code == 0) {
            helper.listener?.onSuccess()
        } else {
            helper.listener?.onError(result.code)
        }
    }
}
