/*
 * Describes the VALMEDEX_API route used by both Retrofit factories: its key, name, host and domain
 * list. The host comes from getApiHost, which prefers a custom host from HostSettings and falls
 * back to the default domain when that is null or empty.
 */
package app.upload.valmedex;

import androidx.annotation.NonNull;

import com.kwai.framework.model.router.RouteType;

import java.util.List;

import devconfig.HostSettings;
import routing.BaseRouteInfo;
import routing.RouteKey;
import android.text.TextUtils;

import java.util.Arrays;

public class ValmedexRouteInfo extends BaseRouteInfo {
    @Override
    @NonNull
    public RouteKey getRouteType() {
        return RouteType.VALMEDEX_API;
    }

    @Override
    @NonNull
    public String getName() {
        return "valmedex-api";
    }

    @Override
    public String getHost() {
        return getApiHost();
    }

    @Override
    public List<String> getDomains() {
        return Arrays.asList("apihost.example");
    }

    public static String getApiHost() {
        String host = HostSettings.getCustomHost();
        return !TextUtils.isEmpty(host) ? host : "apihost.example";
    }
}
