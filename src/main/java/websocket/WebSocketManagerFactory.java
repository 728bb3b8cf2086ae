package websocket;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the WebSocketManager registered under IOC key -885597376.
 */
public class WebSocketManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new WebSocketManager();
    }
}
