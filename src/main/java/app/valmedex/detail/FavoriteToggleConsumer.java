/*
 * Applies a successful favor or disfavor response to local state. It checks the current favored
 * state to tell which way the toggle went, flips the task's flag, sets the visible LiveData to
 * match, and sets the selected index to 2 after unfavoring or 1 after favoring. A failed response
 * leaves everything unchanged.
 */
package app.valmedex.detail;

import app.valmedex.model.BaseResponse;
import app.valmedex.model.ValmedexTaskRecord;
import app.valmedex.model.WorkTaskSet;

import io.reactivex.functions.Consumer;

public final class FavoriteToggleConsumer implements Consumer<BaseResponse> {
    public final BottomBarViewModel viewModel;

    public FavoriteToggleConsumer(BottomBarViewModel bottomBarViewModel) {
        this.viewModel = bottomBarViewModel;
    }

    @Override
    public void accept(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            ValmedexTaskRecord valmedexTaskRecord = null;
            // Checked before the flag is changed, so this branch covers the disfavor case, the
            // same test FavoriteClickListener used to choose the attitude.
            if (this.viewModel.isCurrentTaskFavored()) {
                WorkTaskSet workItem = this.viewModel.getWorkItem();
                ValmedexTaskRecord task = workItem != null ? workItem.getTask() : null;
                if (task != null) {
                    task.setFavored(false);
                }
                this.viewModel.getVisibleLiveData().setValue(Boolean.FALSE);
                this.viewModel.setSelectedIndex(2);
                // The early return keeps the favor branch below from also running.
                return;
            }
            WorkTaskSet workItem = this.viewModel.getWorkItem();
            if (workItem != null) {
                valmedexTaskRecord = workItem.getTask();
            }
            if (valmedexTaskRecord != null) {
                valmedexTaskRecord.setFavored(true);
            }
            this.viewModel.getVisibleLiveData().setValue(Boolean.TRUE);
            this.viewModel.setSelectedIndex(1);
        }
    }
}
