package orientationfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the OrientationManager registered under IOC key 443836362.
 */
public class OrientationManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new orientation.OrientationManager();
    }
}
