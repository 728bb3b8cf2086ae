package clipboard;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds a ClipboardReader.
 */
public class ClipboardReaderFactory extends Factory {
    @Override
    public Object newInstance() {
        return new ClipboardReader();
    }
}
