// Stand-in for the React Native fork's snapshot/code-cache key builder.
package com.facebook.react.bridge;

public final class MetaDiskCacheManager {
    public enum CacheType {
        CODE_CACHE
    }

    private MetaDiskCacheManager() {
    }

    public static String genSnapshotCacheKey(String sourceHash, String executorType, CacheType cacheType,
            boolean lazyCompile, boolean eagerCompile) {
        return sourceHash + "_" + executorType + "_" + cacheType.name().toLowerCase() + "_" + lazyCompile + "_" + eagerCompile;
    }
}
