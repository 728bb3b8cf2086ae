package apifactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the KwaiApiService registered under IOC key 53483070.
 */
public class MainApiServiceFactory extends Factory {
    @Override
    public Object newInstance() {
        return new com.velbeno.gifshow.retrofit.service.KwaiApiService();
    }
}
