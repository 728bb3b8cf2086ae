package monitor;

/**
 * Watches the network on behalf of the networking layer.
 */
public interface NetworkMonitor {
}
