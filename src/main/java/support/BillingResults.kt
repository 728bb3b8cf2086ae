/*
 * A billing result counts as success only for response code 0, which is BillingResponseCode.OK.
 */
package support

import com.android.billingclient.api.BillingResult

object BillingResults {
    @JvmStatic
    fun isSuccess(result: BillingResult): Boolean = result.responseCode == 0
}
