package battery;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the BatteryMonitor registered under IOC key -1164732799.
 */
public class BatteryMonitorFactory extends Factory {
    @Override
    public Object newInstance() {
        return new battery.BatteryMonitor();
    }
}
