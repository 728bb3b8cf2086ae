/*
 * Fold listener that stores a new selected index in the image list model, then passes it on to the
 * detail model's own fold listener.
 */
package app.valmedex.detail;

import component.Callbacks.FoldListener;

public final class ValueChangeListener implements FoldListener {
    public final HistoryDetailPage.DetailViewModel state;

    public ValueChangeListener(HistoryDetailPage.DetailViewModel detailViewModel) {
        this.state = detailViewModel;
    }

    @Override
    public final void onFold(int index) {
        Integer current = this.state.getImageListModel().getSelectedIndex().getValue();
        // Repeating the current index does nothing, so downstream listeners hear only changes:
        // with current 2, index 2 returns early, while index 3 stores 3 and forwards it.
        if (current == null || index != current) {
            this.state.getImageListModel().getSelectedIndex().setValue(index);
            FoldListener foldListener = this.state.getFoldListener();
            if (foldListener != null) {
                foldListener.onFold(index);
            }
        }
    }
}
