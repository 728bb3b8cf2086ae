package apifactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the KwaiAdService registered under IOC key 823272879.
 */
public class AdServiceFactory extends Factory {
    @Override
    public Object newInstance() {
        return new com.velbeno.gifshow.retrofit.service.KwaiAdService();
    }
}
