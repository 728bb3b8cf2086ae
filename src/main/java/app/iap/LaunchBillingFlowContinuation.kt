/*
 * Builds purchase-flow parameters for one queried product and opens the billing purchase screen on
 * a weakly held Activity. In-app products get their parameters built here, subscriptions get them
 * from the helper, and any other product type leaves them null. The launch response is only
 * logged, not returned.
 */
package app.iap

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.kwai.framework.model.user.QCurrentUser
import billing.ProductLaunchInfo
import support.AppLogger
import java.lang.ref.WeakReference

internal class LaunchBillingFlowContinuation(
    private val productDetails: ProductDetails,
    private val helper: GoogleIapHelper,
    private val productLaunchInfo: ProductLaunchInfo,
    private val activityRef: WeakReference<Activity>,
) {
    suspend fun run() {
        var billingFlowParams: BillingFlowParams? = null

        when (this.productDetails.productType) {
            "inapp" -> {
                val productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                productBuilder.setProductDetails(this.productDetails)
                val products = listOf(productBuilder.build())
                val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                // Tags the purchase with the current user's id as the account id and the launch
                // info's customUUID as the profile id.
                billingFlowParamsBuilder.setObfuscatedAccountId(QCurrentUser.ME.id)
                billingFlowParamsBuilder.setObfuscatedProfileId(productLaunchInfo.customUUID)
                billingFlowParamsBuilder.setProductDetailsParamsList(products)
                billingFlowParams = billingFlowParamsBuilder.build()
            }
            "subs" -> {
                billingFlowParams = helper.getSubsBillingFlowParamsBuilder(this.productDetails, this.productLaunchInfo)
            }
        }

        val activity = activityRef.get()
        // A cleared or finishing Activity, or an unrecognised product type, is reported to the
        // listener with code 6, and nothing is launched.
        if (activity == null || activity.isFinishing || billingFlowParams == null) {
            helper.listener?.track(6, "activity is null or finishing")
            AppLogger.log("activity is null or finishing")
            return
        }

        // The reference is read again, so if it has been cleared in between, the launch is skipped
        // without a report.
        val myActivity = activityRef.get()
        if (myActivity != null) {
            val result = helper.billingClient.launchBillingFlow(myActivity, billingFlowParams)
            val responseCode = result.responseCode
            val debugMessage = result.debugMessage
            AppLogger.log("GoogleIapHelper", "launchBillingFlow: BillingResponse $responseCode $debugMessage")
        }
    }
}
