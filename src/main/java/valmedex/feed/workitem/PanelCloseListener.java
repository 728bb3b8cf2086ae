package valmedex.feed.workitem;

import listener.PanelListenerDefaults;

public final class PanelCloseListener implements com.kwai.component.tabs.panel.a_2.a_3 {
    public final FeedRightComponent.Model presenter;

    @Override
    public final void onPanelCloseEvent(int position) {
        com.kwai.component.tabs.panel.a_2 panel = this.presenter.getPanel();
        if (panel != null) {
            panel.r(true);
        }
    }

    public PanelCloseListener(FeedRightComponent.Model presenter) {
        this.presenter = presenter;
    }

    /**
     * This callback is passed on to PanelListenerDefaults together with this listener.
     */
    @Override
    public void a(int position, com.kwai.component.tabs.panel.k_2 item) {
        PanelListenerDefaults.handle(this, position, item);
    }
}
