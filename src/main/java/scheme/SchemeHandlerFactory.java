package scheme;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the SchemeHandler registered under IOC key 258727426.
 */
public class SchemeHandlerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new SchemeHandler();
    }
}
