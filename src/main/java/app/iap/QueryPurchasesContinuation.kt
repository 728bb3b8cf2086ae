/*
 * After a connect that returns 0, refreshes cached purchases and then lets the helper check and
 * consume them; otherwise it does nothing.
 */
package app.iap

internal class QueryPurchasesContinuation(
    private val helper: GoogleIapHelper,
) {
    suspend fun run() {
        val connectResult = helper.checkConnect()
        if (connectResult == null || connectResult != 0) {
            return
        }

        helper.productCache.loadPurchases(helper.billingClient, null)
        helper.checkAndConsumePurchase()
    }
}
