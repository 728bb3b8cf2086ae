package loginapi;

import com.kwai.framework.model.router.RouteType;
import com.smile.gifshow.annotation.plugin.Factory;

import app.network.RetrofitClient;
import app.service.ServiceLocator;
import routing.RouteRequestBuilder;
import scheduler.AppSchedulers;

/**
 * Builds the LoginApi registered under IOC key 1559932927, on the app's API host.
 */
public class LoginApiFactory extends Factory {
    @Override
    public Object newInstance() {
        return RetrofitClient.createService(((RouteRequestBuilder) ServiceLocator.get(-1961311520)).create(RouteType.VALMEDEX_API, AppSchedulers.networking), LoginApi.class);
    }
}
