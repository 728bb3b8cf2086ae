package httpfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the HttpInterceptorRegistry registered under IOC key 1172164786.
 */
public class HttpInterceptorRegistryFactory extends Factory {
    @Override
    public Object newInstance() {
        return new http.HttpInterceptorRegistry();
    }
}
