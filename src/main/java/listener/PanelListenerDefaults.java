package listener;

import com.kwai.component.tabs.panel.TabItem;
import com.kwai.component.tabs.panel.TabsPanel;

/**
 * What a TabsPanel.PanelListener does on a tab selection when its implementer adds nothing: nothing.
 */
public final class PanelListenerDefaults {
    private PanelListenerDefaults() {
    }

    public static void handle(TabsPanel.PanelListener listener, int position, TabItem item) {
    }
}
