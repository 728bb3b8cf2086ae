package app.service;

import com.kwai.asuka.ioc.IOCProviderImpl;
import com.smile.gifshow.annotation.plugin.Factory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks a service up by its IOC key (the singleton table first, then the plugin and impl
 * tables) and keeps the one instance built per key. Null for a key no table serves.
 */
public final class ServiceLocator {
    private static final IOCProviderImpl PROVIDER = new IOCProviderImpl();
    private static final Map<Integer, Object> INSTANCES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static Object get(int key) {
        Object instance = INSTANCES.get(key);
        if (instance == null) {
            synchronized (INSTANCES) {
                instance = INSTANCES.get(key);
                if (instance == null) {
                    Factory factory = PROVIDER.createSingleton(key);
                    if (factory == null) {
                        factory = PROVIDER.createPlugin(key);
                    }
                    if (factory == null) {
                        factory = PROVIDER.createImpl(key);
                    }
                    if (factory == null) {
                        return null;
                    }
                    instance = factory.newInstance();
                    INSTANCES.put(key, instance);
                }
            }
        }
        return instance;
    }

    public static Object getService(int key) {
        return get(key);
    }

    public static Object locate(int key) {
        return get(key);
    }
}
