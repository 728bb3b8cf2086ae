/*
 * Runs the purchase path for one product. It makes sure the client is connected, has the helper
 * consume pending purchases, queries the product's details and hands the first result to
 * LaunchBillingFlowContinuation on the main scope. Failures stop the path and go to the helper's
 * optional listener as a response code and message, and analytics events mark the fetch and
 * purchasing stages.
 */
package app.iap

import analytics.Analytics
import android.app.Activity
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import billing.ProductLaunchInfo
import support.AppLogger
import support.BillingResults
import java.lang.ref.WeakReference

internal class QueryAndLaunchContinuation(
    private val helper: GoogleIapHelper,
    private val productLaunchInfo: ProductLaunchInfo,
    private val activityRef: WeakReference<Activity>
) {

    internal suspend fun run() {
        helper.checkConnect()

        // Readiness is judged by isReady after checkConnect. A client that is still not connected
        // is reported as -1 with SERVICE_DISCONNECTED.
        if (!helper.billingClient.isReady) {
            AppLogger.log("connect failed")
            helper.listener?.let { tracker ->
                tracker.track(-1, "SERVICE_DISCONNECTED")
            }
            return
        }

        helper.checkAndConsumePurchase()

        val productId = productLaunchInfo.productId
        val customUUID = productLaunchInfo.customUUID
        Analytics.logEvent(
            "iap_fetch_product",
            java.util.Map.of("product", productId, "customUUID", customUUID)
        )

        AppLogger.log("querySkuDetailsAsyncStart")

        val paramsBuilder = QueryProductDetailsParams.newBuilder()
        val productParamsBuilder = QueryProductDetailsParams.Product.newBuilder()

        productParamsBuilder.setProductId(productLaunchInfo.productId)
        // isInApp picks the query type, "inapp" or "subs", which LaunchBillingFlowContinuation
        // later switches on through productType.
        productParamsBuilder.setProductType(if (productLaunchInfo.isInApp) "inapp" else "subs")
        paramsBuilder.setProductList(ImmutableList.of(productParamsBuilder.build()))

        val queryParams = paramsBuilder.build()

        val purchasesResult = helper.billingClient.queryProductDetails(queryParams)
        val (billingResult, purchases) = purchasesResult

        // Success needs an OK result and at least one product. An empty or null list falls through
        // to the failure report below.
        if (BillingResults.isSuccess(billingResult) && purchases != null && purchases.isNotEmpty()) {
            val firstDetails = purchasesResult.productDetailsList
            if (firstDetails != null) {
                Analytics.logEvent(
                    "iap_state_purchasing",
                    java.util.Map.of(
                        "product", productLaunchInfo.productId,
                        "customUUID", productLaunchInfo.customUUID
                    )
                )
                // Only the first details entry is used, since the query names a single product.
                val details = firstDetails[0]
                // Launch coroutine to perform async purchase work
                MainScope().launch {
                    LaunchBillingFlowContinuation(
                        productDetails = details,
                        helper = helper,
                        productLaunchInfo = productLaunchInfo,
                        activityRef = activityRef
                    ).run()
                }
            }
            return
        }

        helper.listener?.let { tracker ->
            val code = purchasesResult.billingResult.responseCode
            // With a non-empty list the failure came from the response code, so the library's
            // debug message is reported. An empty or null list is reported with the region
            // message, whatever the code.
            val message = if (purchases != null && purchases.isNotEmpty()) {
                val queryResult = purchasesResult.billingResult
                queryResult.debugMessage
            } else {
                "Current region is not supported for purchase"
            }
            tracker.track(code, message)
        }

        AppLogger.log("querySkuDetails failed")
    }
}
