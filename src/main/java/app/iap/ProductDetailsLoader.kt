/*
 * Looks products up through Google Play Billing and keeps a map from product id to price, which
 * getProductDetails reads. load queries each of the callback's ids as a subscription and reports
 * either all of their details or one failure. loadPurchases asks the client for subscription and
 * one-time purchases, then queries each bought product by its own type. Both go through query, the
 * only place prices are stored, so a product reads as null until one of them has queried it.
 */
package app.iap

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import java.util.concurrent.ConcurrentHashMap
import purchase.ProductLookupCallback
import support.BillingResults

/** The store prices of products, kept once looked up, for the receipt check. */
class ProductDetailsLoader {
    /**
     * priceValue is the store's amount in micros, so a price of 4.99 arrives as 4990000.
     */
    class Price(val priceValue: Long, val currencyCode: String)

    /**
     * A later query of the same id replaces its price, and an id never queried reads as null.
     */
    private val prices = ConcurrentHashMap<String, Price>()

    fun getProductDetails(productId: String): Price? = prices[productId]

    /** Looks up the callback's products (subscriptions) and keeps their prices. */
    suspend fun load(client: BillingClient, callback: ProductLookupCallback?) {
        val details = ArrayList<ProductDetails>()
        // A null callback, or one with no ids, queries nothing and gets onSuccess with an empty
        // list.
        for (productId in callback?.productIds.orEmpty()) {
            val found = query(client, productId, "subs")
            // The walk stops at the first failing id, so onFailure is called once. Prices stored
            // for the earlier ids stay in the map.
            if (found == null) {
                callback?.onFailure()
                return
            }
            details.add(found)
        }
        callback?.onSuccess(details)
    }

    /** Keeps the prices of the products the user has bought (subscriptions and one-time). */
    suspend fun loadPurchases(client: BillingClient, callback: ProductLookupCallback?) {
        for (type in listOf("subs", "inapp")) {
            val purchases = client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build())
            // A purchase can hold several products, and each is queried on its own. The returned
            // details are dropped and only a stored price remains.
            for (productId in purchases.purchasesList.flatMap { it.products }) {
                query(client, productId, type)
            }
        }
    }

    private suspend fun query(client: BillingClient, productId: String, type: String): ProductDetails? {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
        val result = client.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build())
        val details = result.productDetailsList?.firstOrNull()
        // A failed billing result and an empty details list both count as not found.
        if (!BillingResults.isSuccess(result.billingResult) || details == null) {
            return null
        }
        // Only the first pricing phase of the first offer is kept. Details without a subscription
        // offer are returned with no price stored.
        details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.let {
            prices[productId] = Price(it.priceAmountMicros, it.priceCurrencyCode)
        }
        return details
    }
}
