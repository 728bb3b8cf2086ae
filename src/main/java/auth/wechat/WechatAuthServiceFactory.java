/*
 * Plugin factory that follows the same steps as ApiServiceFactory but builds an HTTPS route, so
 * that RetrofitClient returns a WechatAuthService. The cast throws ClassCastException if the
 * locator key holds another type.
 */
package auth.wechat;

import routing.RouteRequestBuilder;

import scheduler.Schedulers;

import com.kwai.framework.model.router.RouteType;
import com.smile.gifshow.annotation.plugin.Factory;

import app.network.RetrofitClient;

import app.service.ServiceLocator;

public class WechatAuthServiceFactory extends Factory {

  @Override
  public Object newInstance() {
    RouteRequestBuilder requestBuilder =
        (RouteRequestBuilder) ServiceLocator.get(-1961311520);
    return RetrofitClient.createService(
            requestBuilder.build(RouteType.HTTPS, Schedulers.network), WechatAuthService.class);
  }
}
