package valmedex.feed.workitem;

import android.view.View;

public final class PanelOpenListener implements View.OnClickListener {
    public final FeedBottomInfoPresenter.FeedBottomInfoModel panel;


    @Override
    public final void onClick(View view) {
        // Only sets the open flag on the model's comment params. Nothing is shown directly here.
        this.panel.getCommentParams().setPanelOpen(true);
    }

    public PanelOpenListener(FeedBottomInfoPresenter.FeedBottomInfoModel panel) {
        this.panel = panel;
    }
}
