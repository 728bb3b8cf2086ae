package clipboard;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the ClipboardReader registered under IOC key 1559932927.
 */
public class ClipboardReaderFactory extends Factory {
    @Override
    public Object newInstance() {
        return new ClipboardReader();
    }
}
