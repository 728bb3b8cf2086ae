/*
 * Subclasses supply a route's key, name, host and domain list through these getters.
 */
package routing;

import java.util.List;

/**
 * Where one route's requests go.
 */
public abstract class BaseRouteInfo {
    public abstract RouteKey getRouteType();

    public abstract String getName();

    public abstract String getHost();

    public abstract List<String> getDomains();
}
