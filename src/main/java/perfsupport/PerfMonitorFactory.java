package perfsupport;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the PerfMonitor registered under IOC key 362058301.
 */
public class PerfMonitorFactory extends Factory {
    @Override
    public Object newInstance() {
        return new perf.PerfMonitor();
    }
}
