package upload;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the UploadManager registered under IOC key 2118598348.
 */
public class UploadManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new UploadManager();
    }
}
