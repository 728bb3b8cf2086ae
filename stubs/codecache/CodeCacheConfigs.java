// Stand-in for the React Native container's (KRN) code-cache settings (remote config; on by default).
package codecache;

public class CodeCacheConfigs {
    public static final Holder codeCacheConfig = new Holder();

    public static class Holder {
        private final Config config = new Config();

        public Config get() {
            return config;
        }
    }

    public static class Config {
        public boolean enable = true;
    }
}
