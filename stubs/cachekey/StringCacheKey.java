// Stand-in for the React Native fork's disk-cache key made from a string.
package cachekey;

public class StringCacheKey {
    public final String key;

    public StringCacheKey(String key) {
        this.key = key;
    }
}
