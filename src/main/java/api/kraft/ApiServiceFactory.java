/*
 * Plugin factory that creates an ApiService on each call. It takes a RouteRequestBuilder from the
 * service locator, builds a KRAFT_API route on the network scheduler and passes that to
 * RetrofitClient. The cast throws ClassCastException if that locator key holds another type.
 */
package api.kraft;

import routing.RouteRequestBuilder;

import scheduler.Schedulers;

import com.kwai.framework.model.router.RouteType;
import com.smile.gifshow.annotation.plugin.Factory;

import app.network.RetrofitClient;

import app.service.ServiceLocator;

/** Provide a convenient way to create ApiService. */
public class ApiServiceFactory extends Factory {

  @Override
  public Object newInstance() {
    RouteRequestBuilder requestBuilder =
        (RouteRequestBuilder) ServiceLocator.get(-1961311520);
    return RetrofitClient.createService(
            requestBuilder.build(RouteType.KRAFT_API, Schedulers.network), ApiService.class);
  }

}
