/*
 * Entries sit in a concurrent map, each pairing the value with its expiry time.
 */
package com.kwai.framework.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the entries in memory; an expired entry reads as absent.
 */
public class CacheManagerImpl implements CacheManager {
    private static final class Entry {
        final Object value;
        final long expireAt;

        Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    @Override
    public <T> T get(String key, Class<T> clazz) {
        Entry entry = entries.get(key);
        // An entry whose expiry equals the current time still reads. A stored null, or a value not
        // of the asked class, reads as null. Expired entries stay in the map until overwritten or
        // removed.
        if (entry == null || entry.expireAt < System.currentTimeMillis() || !clazz.isInstance(entry.value)) {
            return null;
        }
        return clazz.cast(entry.value);
    }

    @Override
    public <T> void put(String key, T value, Class<T> clazz, long expireAt) {
        // The class argument is not kept; get checks the type when reading.
        entries.put(key, new Entry(value, expireAt));
    }

    @Override
    public void remove(String key) {
        entries.remove(key);
    }
}
