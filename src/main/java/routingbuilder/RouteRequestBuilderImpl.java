package routingbuilder;

import com.kwai.framework.model.router.RouteType;
import com.velbeno.retrofit.BaseRetrofitConfig;

import app.upload.valmedex.ValmedexRouteInfo;
import io.reactivex.Scheduler;
import routing.RouteRequestBuilder;

/**
 * Every route goes to the app's API host (ValmedexRouteInfo), the only route info the app has.
 */
public class RouteRequestBuilderImpl implements RouteRequestBuilder {
    @Override
    public BaseRetrofitConfig create(RouteType type, Scheduler scheduler) {
        return new BaseRetrofitConfig(new ValmedexRouteInfo().getHost(), scheduler);
    }
}
