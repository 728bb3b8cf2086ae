package logfactory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the LogUploader registered under IOC key 1261527171.
 */
public class LogUploaderFactory extends Factory {
    @Override
    public Object newInstance() {
        return new com.velbeno.gifshow.log.LogUploader();
    }
}
