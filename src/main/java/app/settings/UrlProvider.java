package app.settings;

/**
 * URL provider interface
 */
public interface UrlProvider {

    /**
     * Returns the URL for debug or release use, over HTTPS or not.
     */
    String getUrl(boolean isDebug, boolean useHttps);

}
