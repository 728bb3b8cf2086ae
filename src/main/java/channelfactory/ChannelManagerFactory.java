package channelfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the ChannelManager registered under IOC key 1284505933.
 */
public class ChannelManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new channel.ChannelManager();
    }
}
