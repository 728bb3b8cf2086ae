package anr;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the AnrReporter registered under IOC key -2017823759.
 */
public class AnrReporterFactory extends Factory {
    @Override
    public Object newInstance() {
        return new anr.AnrReporter();
    }
}
