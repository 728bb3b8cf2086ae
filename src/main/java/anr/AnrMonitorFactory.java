package anr;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the AnrMonitor registered under IOC key -309729394.
 */
public class AnrMonitorFactory extends Factory {
    @Override
    public Object newInstance() {
        return new anr.AnrMonitor();
    }
}
