package apifactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the KwaiHttpsService registered under IOC key -171002483.
 */
public class HttpsServiceFactory extends Factory {
    @Override
    public Object newInstance() {
        return new com.velbeno.gifshow.retrofit.service.KwaiHttpsService();
    }
}
