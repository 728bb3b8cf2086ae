package video;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the VideoCacheManager registered under IOC key -672788063.
 */
public class VideoCacheManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new VideoCacheManager();
    }
}
