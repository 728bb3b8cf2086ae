package device;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the DeviceManager registered under IOC key -1316447705.
 */
public class DeviceManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new device.DeviceManager();
    }
}
