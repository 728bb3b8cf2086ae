package perfsupport;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the PerfSampler registered under IOC key 1439613878.
 */
public class PerfSamplerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new PerfSampler();
    }
}
