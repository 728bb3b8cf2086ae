/*
 * Turns the billing client's connection callbacks into a CompletableDeferred that a suspending
 * caller can await. A finished setup completes it with 0, the library's OK code; a failed setup or
 * a disconnect completes it with an exception.
 */
package app.iap

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred
import support.AppLogger

class BillingSetupListener(
    val deferred: CompletableDeferred<Int>
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            AppLogger.log("connect success")
            deferred.complete(0)
        } else {
            AppLogger.logError("connect failed")
            val exception = RuntimeException(
                "Billing setup failed with response code: " + billingResult.responseCode
            )
            deferred.completeExceptionally(exception)
        }
    }

    override fun onBillingServiceDisconnected() {
        AppLogger.logError("disconnect !")
        // A CompletableDeferred settles only once, so a disconnect after a successful setup leaves
        // the awaited result at 0.
        deferred.completeExceptionally(RuntimeException("Billing service disconnected"))
    }
}
