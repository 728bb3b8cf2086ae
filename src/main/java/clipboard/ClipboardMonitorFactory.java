package clipboard;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the ClipboardMonitor registered under IOC key 1246604201.
 */
public class ClipboardMonitorFactory extends Factory {
    @Override
    public Object newInstance() {
        return new clipboard.ClipboardMonitor();
    }
}
