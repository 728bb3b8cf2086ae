package switches;

import com.smile.gifshow.annotation.plugin.Factory;

import storage.AppStorage;

/**
 * Builds the AppStorage registered under IOC key -1504323719.
 */
public class AppStorageFactory extends Factory {
    @Override
    public Object newInstance() {
        return new AppStorage();
    }
}
