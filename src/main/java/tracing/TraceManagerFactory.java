package tracing;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the TraceManager registered under IOC key 954190416.
 */
public class TraceManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new TraceManager();
    }
}
