package theme;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the ThemeManager registered under IOC key 1434197622.
 */
public class ThemeManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new ThemeManager();
    }
}
