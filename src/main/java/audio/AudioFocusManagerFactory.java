package audio;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the AudioFocusManager registered under IOC key 77935610.
 */
public class AudioFocusManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new audio.AudioFocusManager();
    }
}
