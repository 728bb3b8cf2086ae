package perfsupport;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the PerfReporter registered under IOC key -840798238.
 */
public class PerfReporterFactory extends Factory {
    @Override
    public Object newInstance() {
        return new perf.PerfReporter();
    }
}
