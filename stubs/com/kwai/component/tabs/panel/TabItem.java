// Stands for the vendor tabs panel library (com.kwai.component.tabs), which no registry serves: one tab of a
// TabsPanel, its title view in the panel's header and its content view in the panel's body.
package com.kwai.component.tabs.panel;

import android.view.View;

public class TabItem {
    private final View tabView;
    private final View contentView;

    public TabItem(View tabView, View contentView) {
        this.tabView = tabView;
        this.contentView = contentView;
    }

    public View getTabView() {
        return tabView;
    }

    public View getContentView() {
        return contentView;
    }
}
