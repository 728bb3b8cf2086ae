package com.kwai.framework.cache;

/**
 * A key-value cache whose entries expire at an absolute time in milliseconds.
 */
public interface CacheManager {
    <T> T get(String key, Class<T> clazz);

    <T> void put(String key, T value, Class<T> clazz, long expireAt);

    void remove(String key);
}
