package receipt

import app.network.RetrofitClient
import app.service.ServiceLocator
import com.kwai.framework.model.router.RouteType
import routing.RouteRequestBuilder
import scheduler.AppSchedulers

/** The receipt check on the app's server (the host setting's API route). */
object ReceiptApiProvider {
    private val api: ReceiptApi by lazy {
        RetrofitClient.createService(
            (ServiceLocator.get(-1961311520) as RouteRequestBuilder).create(RouteType.VALMEDEX_API, AppSchedulers.networking),
            ReceiptApi::class.java
        )
    }

    @JvmStatic
    fun get(): ReceiptApi = api
}
