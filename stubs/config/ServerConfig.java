// Stand-in for the IM SDK's server configuration (config.ServerConfig): the per-business values BizConfig reads.
package config;

public class ServerConfig {
    public static class ServerConfigData {
        public int timeoutSeconds;
        public int maxRetries;
        public String[] urls;
        public double threshold;
    }
}
