package clipboard;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the ClipboardWriter registered under IOC key 123331342.
 */
public class ClipboardWriterFactory extends Factory {
    @Override
    public Object newInstance() {
        return new clipboard.ClipboardWriter();
    }
}
