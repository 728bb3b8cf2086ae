/*
 * Listens to the tabs panel: a close event dismisses the panel held by the model, and tab
 * selection is handed to PanelListenerDefaults.
 */
package valmedex.feed.workitem;

import listener.PanelListenerDefaults;

public final class PanelCloseListener implements com.kwai.component.tabs.panel.TabsPanel.PanelListener {
    public final FeedRightComponent.Model model;

    @Override
    public final void onPanelCloseEvent(int position) {
        // The panel is read from the model at event time, so a close arriving after the model lost
        // its panel is ignored.
        com.kwai.component.tabs.panel.TabsPanel panel = this.model.getPanel();
        if (panel != null) {
            panel.dismiss(true);
        }
    }

    public PanelCloseListener(FeedRightComponent.Model model) {
        this.model = model;
    }

    @Override
    public void onTabSelected(int position, com.kwai.component.tabs.panel.TabItem item) {
        PanelListenerDefaults.handle(this, position, item);
    }
}
