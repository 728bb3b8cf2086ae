package netquality;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the NetworkQualityMonitor registered under IOC key -1545223115.
 */
public class NetworkQualityMonitorFactory extends Factory {
    @Override
    public Object newInstance() {
        return new NetworkQualityMonitor();
    }
}
