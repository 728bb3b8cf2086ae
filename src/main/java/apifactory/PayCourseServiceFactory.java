package apifactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the PayCourseApiService registered under IOC key 122496655.
 */
public class PayCourseServiceFactory extends Factory {
    @Override
    public Object newInstance() {
        return new com.velbeno.gifshow.retrofit.service.PayCourseApiService();
    }
}
