package valmedex.feed.workitem;

import android.view.View;

import component.Callbacks;

public final class ConfirmClickListener implements View.OnClickListener {
    public final WorkItemPresenter.WorkItemModel panel;

    @Override
    public final void onClick(View view) {
        // Read once into a local. If no callback is pending, the click is ignored.
        Callbacks.ActionListener<Boolean> callback = this.panel.getPendingCallback();
        if (callback != null) {
            callback.onAction(Boolean.TRUE);
        }
    }

    public ConfirmClickListener(WorkItemPresenter.WorkItemModel panel) {
        this.panel = panel;
    }
}
