package purchase

import com.android.billingclient.api.ProductDetails

/** Asks for the store details of [productIds] and hears the answer. */
interface ProductLookupCallback {
    val productIds: List<String>

    fun onSuccess(details: List<ProductDetails>)

    fun onFailure()
}
