package devconfig;

/**
 * The developer setting that points the app at its API server, e.g. "http://127.0.0.1:8080/".
 * Set by setCustomHost, else read from the system property "valmedex.host"; empty when neither
 * is set.
 */
public final class HostSettings {
    public static final String PROPERTY = "valmedex.host";
    private static volatile String customHost;

    private HostSettings() {
    }

    public static String getCustomHost() {
        String host = customHost;
        return host != null ? host : System.getProperty(PROPERTY, "");
    }

    public static void setCustomHost(String host) {
        customHost = host;
    }
}
