/*
 * Forwards a click to the model's full-play callback with TRUE; when no callback is set the click
 * does nothing.
 */
package valmedex.feed.workitem;

import android.view.View;

import component.Callbacks;

public final class FullPlayClickListener implements View.OnClickListener {
    public final WorkItemPresenter.WorkItemModel model;

    @Override
    public final void onClick(View view) {
        Callbacks.ActionListener<Boolean> callback = this.model.getFullPlayCallback();
        if (callback != null) {
            callback.onAction(Boolean.TRUE);
        }
    }

    public FullPlayClickListener(WorkItemPresenter.WorkItemModel model) {
        this.model = model;
    }
}
