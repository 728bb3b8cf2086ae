package app.iap

import io.reactivex.functions.Consumer
import support.AppLogger

/** A receipt check that could not be made: the payment page hears an error (6, "ERROR"). */
class PurchaseErrorHandler(private val helper: GoogleIapHelper) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.log("GoogleIapHelper", "verifyPurchase failed: " + error.message)
        helper.listener?.onError(6)
    }
}
