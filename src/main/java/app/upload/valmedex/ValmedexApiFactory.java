/*
 * Creates the ValmedexApi Retrofit service in newInstance on the VALMEDEX_API route with the
 * networking scheduler; getService instead fetches a ValmedexApi from ServiceLocator by a numeric
 * key rather than building one.
 */
package app.upload.valmedex;

import com.kwai.framework.model.router.RouteType;
import com.smile.gifshow.annotation.plugin.Factory;

import routing.RouteRequestBuilder;
import scheduler.AppSchedulers;
import app.service.ServiceLocator;
import app.network.RetrofitClient;

public class ValmedexApiFactory extends Factory {
    public static ValmedexApi getService() {
        return (ValmedexApi) ServiceLocator.get(289736089);
    }

    @Override
    public Object newInstance() {
        return RetrofitClient.createService(((RouteRequestBuilder) ServiceLocator.get(-1961311520)).create(RouteType.VALMEDEX_API, AppSchedulers.networking), ValmedexApi.class);
    }
}
