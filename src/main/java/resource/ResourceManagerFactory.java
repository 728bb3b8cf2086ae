package resource;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the ResourceManager registered under IOC key -620506905.
 */
public class ResourceManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new ResourceManager();
    }
}
