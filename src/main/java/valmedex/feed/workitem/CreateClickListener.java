/*
 * On a tap, hands RequestDispatcher the presenter's activity and a new OpenWorkRunnable built from
 * the model and presenter given at construction.
 */
package valmedex.feed.workitem;

import android.view.View;

import app.download.RequestDispatcher;

public final class CreateClickListener implements View.OnClickListener {
    public final FeedBottomInfoPresenter owner;
    public final FeedBottomInfoPresenter.FeedBottomInfoModel model;

    @Override
    public final void onClick(View view) {

        // The activity is fetched from the presenter on each tap rather than kept in a field.
        RequestDispatcher.dispatch(owner.getActivity(), new OpenWorkRunnable(model, owner));
    }

    public CreateClickListener(FeedBottomInfoPresenter owner, FeedBottomInfoPresenter.FeedBottomInfoModel model) {
        this.owner = owner;
        this.model = model;
    }
}
