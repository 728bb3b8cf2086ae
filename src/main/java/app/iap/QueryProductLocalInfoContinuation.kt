/*
 * Loads product info into the helper's cache, connecting first when the client is not ready. A
 * null or non-zero connect result reports failure to the optional callback instead.
 */
package app.iap

import purchase.ProductLookupCallback

internal class QueryProductLocalInfoContinuation(
    private val helper: GoogleIapHelper,
    private val callback: ProductLookupCallback?
) {
    suspend fun run() {
        if (helper.billingClient.isReady) {
            helper.productCache.load(helper.billingClient, callback)
            return
        }

        val connectResult = helper.checkConnect()
        if (connectResult == null || connectResult != 0) {
            callback?.onFailure()
        } else {
            helper.productCache.load(helper.billingClient, callback)
        }
    }
}
