package switches;

import com.smile.gifshow.annotation.plugin.Factory;

import storage.SwitchStorage;

/**
 * Builds the SwitchStorage registered under IOC key -1504323719.
 */
public class SwitchStorageFactory extends Factory {
    @Override
    public Object newInstance() {
        return new SwitchStorage();
    }
}
