package iocapi;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Turns a key of one of the three tables into the factory of its object.
 */
public interface IOCProvider {
    Factory createPlugin(Integer hashCode);

    Factory createSingleton(Integer hashCode);

    void preloadClass();

    void preloadInstance();

    Factory createImpl(Integer hashCode);
}
