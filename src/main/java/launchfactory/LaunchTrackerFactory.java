package launchfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the LaunchTracker registered under IOC key 1640532189.
 */
public class LaunchTrackerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new launch.LaunchTracker();
    }
}
