package routing;

/**
 * Names one route (one server and its settings).
 */
public interface RouteKey {
}
