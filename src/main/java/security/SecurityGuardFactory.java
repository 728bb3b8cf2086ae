package security;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the SecurityGuard registered under IOC key -1641220124.
 */
public class SecurityGuardFactory extends Factory {
    @Override
    public Object newInstance() {
        return new SecurityGuard();
    }
}
