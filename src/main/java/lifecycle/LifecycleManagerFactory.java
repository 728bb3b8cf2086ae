package lifecycle;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the LifecycleManager registered under IOC key -52664254.
 */
public class LifecycleManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new lifecycle.LifecycleManager();
    }
}
