package routing;

import com.kwai.framework.model.router.RouteType;
import com.velbeno.retrofit.BaseRetrofitConfig;

import io.reactivex.Scheduler;

/**
 * Builds the Retrofit setup of a route; calls run on the given scheduler.
 */
public interface RouteRequestBuilder {
    BaseRetrofitConfig create(RouteType type, Scheduler scheduler);

    default BaseRetrofitConfig build(RouteType type, Scheduler scheduler) {
        return create(type, scheduler);
    }
}
