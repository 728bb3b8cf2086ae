// Stands for the vendor tabs panel library (com.kwai.component.tabs), which no registry serves: one tab of a
// TabsPanel. No member of it is used here.
package com.kwai.component.tabs.panel;

public class TabItem {
}
