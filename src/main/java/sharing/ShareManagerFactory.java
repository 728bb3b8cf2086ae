package sharing;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the ShareManager registered under IOC key 2067878777.
 */
public class ShareManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new ShareManager();
    }
}
