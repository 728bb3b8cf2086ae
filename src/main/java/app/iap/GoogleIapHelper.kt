/*
 * Wraps the Google Play Billing client as one shared helper that connects to Play, builds
 * subscription purchase flows and sends purchases to a receipt service for verification. Callers
 * first run checkConnect, which sets up the connection under a mutex. After that,
 * checkAndConsumePurchase queries existing subscription and one-time purchases and verifies each
 * unacknowledged one. Purchases made through a launched flow arrive in purchasesListener and are
 * verified through an Rx chain instead. Both paths share lastPurchases, so a list equal to the
 * last one handled by either path is skipped. Results go to the optional BillingTracker listener
 * and to AppLogger.
 */
package app.iap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.kwai.framework.model.user.QCurrentUser

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams

import billing.BillingError
import billing.BillingTracker
import billing.ProductLaunchInfo

import support.AppLogger

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import com.android.billingclient.api.BillingClient

import notice.ErrorNotice

import receipt.ReceiptApiProvider

import rx.error.ResultUnwrapper

import analytics.Analytics

import com.android.billingclient.api.queryPurchasesAsync

import appenv.AppContextHolder

class GoogleIapHelper private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Held by checkConnect while it checks readiness and starts the connection, so concurrent
     * callers wait for one setup instead of each starting their own.
     */
    internal val mutex = Mutex()
    /**
     * Looked up by product ID when verifying a purchase, to send price and currency with the
     * receipt; a missing entry sends nulls for both.
     */
    internal val productCache = ProductDetailsLoader()

    /**
     * Optional sink for purchase outcomes; every notification uses a safe call, so nothing is
     * reported while it is null.
     */
    var listener: BillingTracker? = null

    companion object {
        @Volatile
        private var instance: GoogleIapHelper? = null

        /**
         * Uses double-checked locking: the unsynchronized read of the volatile field is the fast
         * path, and the second check inside synchronized stops two threads from each creating an
         * instance.
         */
        fun getInstance(): GoogleIapHelper {
            return instance ?: synchronized(this) {
                instance ?: GoogleIapHelper().also { instance = it }
            }
        }
    }

    /**
     * Both queries run concurrently and are awaited before processing. Each returns null when the
     * client is not ready, so this should follow a successful checkConnect.
     */
    suspend fun checkAndConsumePurchase() = coroutineScope {
        val subscriptionPurchasesDeferred = async { querySubsProductPurchases() }
        val oneTimeProductPurchasesDeferred = async { queryOneTimeProductPurchases() }

        val subscriptionPurchases = subscriptionPurchasesDeferred.await()
        val oneTimeProductPurchases = oneTimeProductPurchasesDeferred.await()

        // Subscriptions are processed first. If the one-time list equals the subscription list
        // (for example both empty), the second call sees it as unchanged and returns early.
        processPurchasesAsync(subscriptionPurchases?.purchasesList)
        processPurchasesAsync(oneTimeProductPurchases?.purchasesList)
    }

    /**
     * Returns 0 when already connected, the setup response code from the connection listener
     * otherwise, or null if setup throws.
     */
    suspend fun checkConnect(): Int? {
        return mutex.withLock {
            return@withLock if (billingClient.isReady) {
                AppLogger.log("Billing client already ready. Querying product details now...")
                0
            } else {
                try {
                    // completed by the connection listener with the setup response code
                    val setupResult = CompletableDeferred<Int>()
                    billingClient.startConnection(BillingSetupListener(setupResult))
                    val initializeResult = setupResult.await()
                    AppLogger.log("Billing setup finished. Querying product details now...")
                    initializeResult
                } catch (e: Exception) {
                    AppLogger.log("Failed to setup billing: ${e.message}")
                    null
                }
            }
        }
    }

    /**
     * Builds launch parameters for a subscription, choosing an offer that matches the launch info,
     * and turns the call into a replacement of an existing subscription when one is owned.
     */
    internal suspend fun getSubsBillingFlowParamsBuilder(
        productDetails: ProductDetails,
        productLunchInfo: ProductLaunchInfo
    ): BillingFlowParams = withContext(Dispatchers.IO) {
        // An empty string means no subscription is currently owned, so a plain purchase flow is
        // built below.
        val purchaseToken = querySubsProductPurchasesTokenAsync()

        // filter to match custom properties
        val selectedOfferDetails = productDetails.subscriptionOfferDetails
            ?.filter { offerDetails ->
                productLunchInfo.let {
                    (it.basePlainId.isNullOrEmpty() || offerDetails.basePlanId == it.basePlainId) &&
                            (it.tag.isNullOrEmpty() || offerDetails.offerTags.contains(it.tag)) &&
                            (it.offerId.isNullOrEmpty() || offerDetails.offerId.equals(it.offerId))
                }
            }

        // select the offer details by mini price
        val offerToken = when {
            // Products without subscription offers give a null list. That null passes through
            // toString at the end and becomes the text "null".
            selectedOfferDetails == null -> null
            selectedOfferDetails.isNotEmpty() -> {
                // Keeps the offer holding the cheapest single pricing phase across all matching
                // offers. For example, offer A with phases 0 and 9990000 micros and offer B with
                // 4990000 micros: A's first phase sets minPrice to 0, and nothing is lower, so A
                // is chosen.
                var minPrice = Long.MAX_VALUE
                var lowestOfferDetails: ProductDetails.SubscriptionOfferDetails? = null
                selectedOfferDetails.forEach { offerDetails ->
                    offerDetails.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                        val currentPrice = pricingPhase.priceAmountMicros
                        // Strict less-than keeps the earlier offer when two phases tie.
                        if (currentPrice < minPrice) {
                            minPrice = currentPrice
                            lowestOfferDetails = offerDetails
                        }
                    }
                }
                // If every phase costs Long.MAX_VALUE, no offer is chosen and the token is empty.
                lowestOfferDetails?.offerToken.orEmpty()
            }
            else -> "" // Set the offer token to an empty string if the list is empty
        }.toString()

        // builder subscription builder bindOfferToken
        if (purchaseToken.isEmpty()) {
            // Both builders attach the signed-in user's ID and the launch UUID as account and
            // profile identifiers. The receipt check later reads the account ID back from the
            // purchase's accountIdentifiers.
            BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(QCurrentUser.ME.id)
                .setObfuscatedProfileId(productLunchInfo.customUUID)
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                .build()
        } else BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(QCurrentUser.ME.id)
            .setObfuscatedProfileId(productLunchInfo.customUUID)
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchaseToken)
                    .setSubscriptionReplacementMode(2)
                    .build()
            )
            .build()

    }

    /**
     * Receives the outcome of flows launched through billingClient. Response codes other than 0
     * map to a listener callback with a fixed label, and 0 starts receipt verification.
     */
    private val purchasesListener = object : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
            val responseCode = billingResult.responseCode
            // Falls back to an empty order ID when the list is null or empty, so BillingError is
            // always built with a non-null value.
            val orderId: String = list?.firstOrNull()?.orderId ?: ""

            when (responseCode) {
                0 -> {
                    // A successful response without purchases is treated as success with nothing
                    // to verify.
                    if (list == null) {
                        // Handle case where the purchases list is null
                        AppLogger.log("GoogleIapHelper", "onPurchasesUpdated: null purchase list")
                        listener?.onSuccess()
                    } else {
                        // Only a changed, non-empty list is verified, and only its first purchase
                        // and that purchase's first product. A changed but empty list is still
                        // stored as lastPurchases and then logged as unchanged.
                        if (!updatePurchasesIfChanged(list) && list.isNotEmpty()) {
                            val purchase = list[0]
                            val productId = purchase.products[0]
                            // verify puchases
                            Analytics.logEvent("iap_confirm_receipt", mapOf("product" to productId))

                            val productDetails = productCache.getProductDetails(productId)

                            // The verification result and any error are handled asynchronously by
                            // TaskArgument and PurchaseErrorHandler, both given this helper. The
                            // price is sent in micros, matching the "MICRO" unit.
                            ReceiptApiProvider.get()
                                .verifyPurchase(
                                    purchase.orderId,
                                    purchase.purchaseToken,
                                    productId,
                                    purchase.accountIdentifiers?.obfuscatedAccountId,
                                    productDetails?.priceValue,
                                    productDetails?.currencyCode,
                                    "MICRO"
                                )
                                .map(ResultUnwrapper())
                                .subscribe(TaskArgument(this@GoogleIapHelper), PurchaseErrorHandler(this@GoogleIapHelper))
                        } else {
                            AppLogger.log("GoogleIapHelper", "processPurchases: Purchase list has not changed")
                        }
                    }
                }

                // Cancellation goes to onCancel rather than onError, so callers can treat it apart
                // from failures.
                1 -> {
                    listener?.onCancel()
                    AppLogger.log("GoogleIapHelper", "onPurchasesUpdated: User canceled the purchase")
                }

                2 -> {
                    listener?.onError(
                        2,
                        "SERVICE_UNAVAILABLE",
                        BillingError(orderId)
                    )
                    AppLogger.log("GoogleIapHelper", "onPurchasesUpdated: SERVICE_UNAVAILABLE ")
                }

                3 -> {
                    listener?.onError(
                        3,
                        "BILLING_UNAVAILABLE",
                        BillingError(orderId)
                    )
                    AppLogger.log("GoogleIapHelper", "onPurchasesUpdated: BILLING_UNAVAILABLE ")
                }

                4 -> {
                    listener?.onError(
                        4,
                        "ITEM_UNAVAILABLE",
                        BillingError(orderId)
                    )
                    AppLogger.log("GoogleIapHelper", "onPurchasesUpdated: ITEM_UNAVAILABLE ")
                }

                5 -> {
                    listener?.onError(
                        5,
                        "DEVELOPER_ERROR",
                        BillingError(orderId)
                    )
                    AppLogger.log(
                        "GoogleIapHelper",
                        "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The product ID must match and the APK you are using must be signed with release keys."
                    )
                }

                7 -> {
                    listener?.onError(
                        7,
                        "ITEM_ALREADY_OWNED",
                        BillingError(orderId)
                    )
                    AppLogger.log("GoogleIapHelper", "onPurchasesUpdated: The user already owns this item")
                }

                else -> {
                    // Any code without its own branch is passed through unchanged under the
                    // generic "ERROR" label.
                    listener?.onError(
                        responseCode,
                        "ERROR",
                        BillingError(orderId)
                    )
                    AppLogger.log("GoogleIapHelper", "onPurchasesUpdated: ERROR ")
                }
            }
        }
    }
    /**
     * Must be declared after purchasesListener. Property initializers run top to bottom, so moving
     * it earlier would hand the builder a listener that has not yet been set.
     */
    internal val billingClient: BillingClient = BillingClient.newBuilder(AppContextHolder.getApp())
        .setListener(purchasesListener)
        .enablePendingPurchases()
        .build()

    /**
     * Shared by the listener path and processPurchasesAsync. It holds whichever list either path
     * handled last.
     */
    private var lastPurchases: List<Purchase>? = null

    /**
     * Returns true when the list equals the stored one. Otherwise it stores the new list and
     * returns false, so a call both tests and records.
     */
    private fun updatePurchasesIfChanged(purchases: List<Purchase>): Boolean {
        if (purchases == lastPurchases) {
            return true
        }
        lastPurchases = purchases
        return false
    }

    private suspend fun processPurchasesAsync(list: List<Purchase>?) {
        if (list == null) return

        // Skips an unchanged or empty list. A changed empty list is still recorded before
        // returning.
        if (updatePurchasesIfChanged(list) || list.isEmpty()) {
            AppLogger.log("GoogleIapHelper", "processPurchases: Purchase list has not changed")
            return
        }
        // Acknowledged purchases are skipped. Each remaining purchase is verified in turn, and a
        // failure for one is shown and logged without stopping the rest.
        list.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                try {
                    val productDetails = productCache.getProductDetails(purchase.products[0])
                    val result = ReceiptApiProvider.get()
                        .verifyPurchaseAsync(
                            purchase.orderId,
                            purchase.purchaseToken,
                            purchase.products[0],
                            purchase.accountIdentifiers?.obfuscatedAccountId,
                            productDetails?.priceValue,
                            productDetails?.currencyCode,
                            "MICRO"
                        )
                    // A non-zero result code from the receipt service counts as a failed
                    // verification and shows its error message to the user.
                    if (result.code != 0) {
                        ErrorNotice.show("Verify failed:  ${result.errorMessage}")
                        AppLogger.log("ac Failed")
                    } else {
                        AppLogger.log("ac sucess")
                    }
                } catch (e: Exception) {
                    ErrorNotice.show("Verify failed:" + e.message)
                    AppLogger.log("ac Failed")
                }
            }
        }
    }

    /**
     * check active subscriptions
     */
    private suspend fun querySubsProductPurchases(): PurchasesResult? {
        // Returns null rather than querying a disconnected client. Unlike the one-time query, it
        // does not notify the listener.
        if (!billingClient.isReady) {
            return null
        }
        val params = QueryPurchasesParams.newBuilder()
        params.setProductType("subs")
        return billingClient.queryPurchasesAsync(
            params.build()
        )
    }

    private suspend fun querySubsProductPurchasesTokenAsync(): String {
        val params = QueryPurchasesParams.newBuilder()
        params.setProductType("subs")
        val purchasesResult: PurchasesResult =
            billingClient.queryPurchasesAsync(
                params.build()
            )

        // When several subscriptions are owned, only the first one's token is used as the purchase
        // to replace.
        if (purchasesResult.purchasesList.isNotEmpty()) {
            return purchasesResult.purchasesList[0].purchaseToken
        }
        return ""
    }


    /**
     * query product details already been paid
     */
    private suspend fun queryOneTimeProductPurchases(): PurchasesResult? {
        // Reports code 6 to the listener and returns null, which checkAndConsumePurchase treats as
        // nothing to process.
        if (!billingClient.isReady) {
            AppLogger.warn("GoogleIapHelper", "queryOneTimeProductPurchases: BillingClient is not ready")
            listener?.onError(6)
            return null
        }
        val params = QueryPurchasesParams.newBuilder()
        params.setProductType("inapp")
        return billingClient.queryPurchasesAsync(params.build())
    }
}
