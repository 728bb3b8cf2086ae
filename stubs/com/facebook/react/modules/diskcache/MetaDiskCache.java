// Stand-in for the React Native fork's disk cache (one file per key in a folder).
package com.facebook.react.modules.diskcache;

import java.io.File;

import cachekey.StringCacheKey;

public class MetaDiskCache {
    private final File dir;

    private MetaDiskCache(File dir) {
        this.dir = dir;
    }

    /** Opens the cache in the folder at path. */
    public static MetaDiskCache openCache(Object context, String path, Object listener, long maxSize) {
        return new MetaDiskCache(new File(path));
    }

    /** Removes the entry of the key. */
    public void remove(StringCacheKey key) {
        new File(dir, key.key).delete();
    }
}
