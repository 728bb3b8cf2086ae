package httpfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the HttpEventListener registered under IOC key 1117871935.
 */
public class HttpEventListenerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new http.HttpEventListener();
    }
}
