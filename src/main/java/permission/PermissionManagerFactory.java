package permission;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the PermissionManager registered under IOC key 2099502800.
 */
public class PermissionManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new PermissionManager();
    }
}
