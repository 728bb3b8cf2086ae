/*
 * Closes the billing client's connection under the helper's mutex. It skips a client that is not
 * ready, and any exception from endConnection is logged and not rethrown.
 */
package app.iap

import kotlinx.coroutines.sync.withLock
import support.AppLogger

internal class EndConnectContinuation(
    private val helper: GoogleIapHelper,
) {
    suspend fun run() {
        helper.mutex.withLock {
            if (helper.billingClient.isReady) {
                try {
                    helper.billingClient.endConnection()
                } catch (e: Exception) {
                    AppLogger.log("endConnection error")
                }
            }
        }
    }
}
