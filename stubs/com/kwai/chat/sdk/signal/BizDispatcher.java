// Stand-in for the IM SDK's per-business dispatcher (com.kwai.chat.sdk.signal.BizDispatcher): one object per
// business id, created on first use.
package com.kwai.chat.sdk.signal;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BizDispatcher<T> {
    private final ConcurrentHashMap<String, T> instances = new ConcurrentHashMap<>();

    public abstract T create(String target);

    public T get(String target) {
        String key = target == null ? "" : target;
        return instances.computeIfAbsent(key, this::create);
    }

    public static boolean isMainBiz(String bizType) {
        return bizType == null || bizType.isEmpty();
    }
}
