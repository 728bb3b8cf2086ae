package valmedex.feed.workitem;

import android.view.View;

import app.download.RequestDispatcher;

public final class PanelSubmitListener implements View.OnClickListener {
    public final FeedBottomInfoPresenter panel;
    public final FeedBottomInfoPresenter.FeedBottomInfoModel dataProvider;

    @Override
    public final void onClick(View view) {

        FeedBottomInfoPresenter presenter = panel;
        FeedBottomInfoPresenter.FeedBottomInfoModel provider = dataProvider;

        // Runs through RequestDispatcher with the host activity instead of inline.
        // OpenWorkRunnable reads the work data when it runs, not at click time.
        RequestDispatcher.dispatch(presenter.getActivity(), new OpenWorkRunnable(provider, presenter));
    }

    public PanelSubmitListener(FeedBottomInfoPresenter panel, FeedBottomInfoPresenter.FeedBottomInfoModel dataProvider) {
        this.panel = panel;
        this.dataProvider = dataProvider;
    }
}
