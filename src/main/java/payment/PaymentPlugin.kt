package payment

import android.app.Activity
import android.os.Bundle
import app.iap.EndConnectContinuation
import app.iap.GoogleIapHelper
import app.iap.QueryAndLaunchContinuation
import app.iap.QueryProductLocalInfoContinuation
import app.iap.QueryPurchasesContinuation
import billing.BillingError
import billing.BillingTracker
import billing.ProductLaunchInfo
import bridge.JsCallback
import bridgeannotations.JsBridgeMethod
import bridgeannotations.JsParam
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.common.event.ValmeDexRechargePointEvent
import com.velbeno.gifshow.valmedex.common.event.ValmeDexRechargeVipEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import purchase.ProductLookupCallback

/**
 * The app's side of the payment page (IOC plugin 1571212453), its "payment" bridge in webview.WebViewBridge. The
 * page buys a product, restores pending purchases, asks the store's local prices and closes the store connection
 * through GoogleIapHelper, which tells this plugin (its BillingTracker and ProductLookupCallback) how each ends; the
 * page that asked is answered. The page's payment result posts the recharge event of its kind.
 */
class PaymentPlugin : BillingTracker, ProductLookupCallback {
    private val helper = GoogleIapHelper.getInstance()
    private val scope = MainScope()

    /** The page waiting for the end of its purchase, and the one waiting for prices. */
    private var purchase: JsCallback<Any>? = null
    private var prices: JsCallback<Any>? = null
    override var productIds: List<String> = emptyList()

    /** The page's parameters are the product (productId, customUUID, isInApp, and basePlainId, tag, offerId). */
    @JsBridgeMethod("buy")
    fun buy(activity: Activity, product: ProductLaunchInfo, callback: JsCallback<Any>) {
        purchase = callback
        helper.listener = this
        scope.launch { QueryAndLaunchContinuation(helper, product, WeakReference(activity)).run() }
    }

    @JsBridgeMethod("restore")
    fun restore(callback: JsCallback<Any>) {
        scope.launch {
            QueryPurchasesContinuation(helper).run()
            callback.onSuccess(null)
        }
    }

    /** Answers each product's store price (priceValue in micros, currencyCode). */
    @JsBridgeMethod("getLocalPrices")
    fun getLocalPrices(@JsParam("productIds") ids: List<String>, callback: JsCallback<Any>) {
        productIds = ids
        prices = callback
        scope.launch { QueryProductLocalInfoContinuation(helper, this@PaymentPlugin).run() }
    }

    @JsBridgeMethod("close")
    fun close(callback: JsCallback<Any>) {
        scope.launch {
            EndConnectContinuation(helper).run()
            callback.onSuccess(null)
        }
    }

    /** {"type": "vip" or "point", "payResult": {"result": 1 when paid}, "payload": the event's payload} */
    @JsBridgeMethod("payResult")
    fun payResult(result: JsonObject) {
        val event = if (result.get("type")?.asString == "point") ValmeDexRechargePointEvent::class.java
        else ValmeDexRechargeVipEvent::class.java
        RxBus.INSTANCE.post(Gson().fromJson(result, event))
    }

    override fun onSuccess() = answer { it.onSuccess(null) }

    override fun onCancel() = answer { it.onFailure(1, "USER_CANCELED", null) }

    override fun onError(code: Int) = answer { it.onFailure(code, "ERROR", null) }

    override fun onError(code: Int, message: String, error: BillingError) =
        answer { it.onFailure(code, message, Bundle().apply { putString("orderId", error.orderId) }) }

    override fun track(code: Int, message: String) = answer { it.onFailure(code, message, null) }

    private fun answer(reply: (JsCallback<Any>) -> Unit) {
        purchase?.let(reply)
        purchase = null
    }

    override fun onSuccess(details: List<ProductDetails>) {
        prices?.onSuccess(productIds.associateWith { helper.productCache.getProductDetails(it) })
        prices = null
    }

    override fun onFailure() {
        prices?.onFailure(-1, "no store prices", null)
        prices = null
    }
}
