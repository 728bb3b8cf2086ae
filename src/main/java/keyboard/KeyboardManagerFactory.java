package keyboard;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the KeyboardManager registered under IOC key 1370700163.
 */
public class KeyboardManagerFactory extends Factory {
    @Override
    public Object newInstance() {
        return new keyboard.KeyboardManager();
    }
}
