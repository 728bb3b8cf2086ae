package locale;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the LocaleManager registered under IOC key 1499386680.
 */
public class LocaleManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new locale.LocaleManager();
    }
}
