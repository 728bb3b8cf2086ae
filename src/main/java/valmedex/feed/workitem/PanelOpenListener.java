/*
 * Marks the comment panel as open in the model's comment parameters on every click; nothing here
 * sets it back to false.
 */
package valmedex.feed.workitem;

import android.view.View;

public final class PanelOpenListener implements View.OnClickListener {
    public final FeedBottomInfoPresenter.FeedBottomInfoModel model;


    @Override
    public final void onClick(View view) {
        this.model.getCommentParams().setPanelOpen(true);
    }

    public PanelOpenListener(FeedBottomInfoPresenter.FeedBottomInfoModel model) {
        this.model = model;
    }
}
