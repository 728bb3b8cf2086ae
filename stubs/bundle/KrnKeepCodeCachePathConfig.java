// Stand-in for the React Native container's (KRN) kept code-cache location of one bundle (folder and size cap).
package bundle;

public class KrnKeepCodeCachePathConfig {
    public final String metaDiskCachePath;
    public final long maxCacheSize;

    public KrnKeepCodeCachePathConfig(String metaDiskCachePath, long maxCacheSize) {
        this.metaDiskCachePath = metaDiskCachePath;
        this.maxCacheSize = maxCacheSize;
    }
}
