package preference;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the PreferenceManager registered under IOC key -132976742.
 */
public class PreferenceManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new PreferenceManager();
    }
}
