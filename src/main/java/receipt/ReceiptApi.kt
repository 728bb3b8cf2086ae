/*
 * Declares two Retrofit calls to the same form-encoded POST endpoint with the same fields. One
 * returns an RxJava Observable wrapped in the app's response type; the other is a suspend function
 * that returns the result directly.
 */
package receipt

import io.reactivex.Observable
import netmodel.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server's check of a store purchase (amounts in [priceUnit], e.g. "MICRO"). */
interface ReceiptApi {
    @FormUrlEncoded
    @POST("app/pay/google/verify")
    fun verifyPurchase(
        @Field("orderId") orderId: String?,
        @Field("purchaseToken") purchaseToken: String,
        @Field("productId") productId: String,
        @Field("accountId") accountId: String?,
        @Field("price") price: Long?,
        @Field("currency") currency: String?,
        @Field("priceUnit") priceUnit: String,
    ): Observable<Response<ReceiptResult>>

    @FormUrlEncoded
    @POST("app/pay/google/verify")
    suspend fun verifyPurchaseAsync(
        @Field("orderId") orderId: String?,
        @Field("purchaseToken") purchaseToken: String,
        @Field("productId") productId: String,
        @Field("accountId") accountId: String?,
        @Field("price") price: Long?,
        @Field("currency") currency: String?,
        @Field("priceUnit") priceUnit: String,
    ): ReceiptResult
}
