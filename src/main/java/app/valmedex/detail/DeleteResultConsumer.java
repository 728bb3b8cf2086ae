/*
 * Reacts to a delete response: on success it marks the current work item deleted, then sends the
 * current position to the result holder's fold listener; a failed response changes nothing.
 */
package app.valmedex.detail;

import app.valmedex.model.BaseResponse;
import app.valmedex.model.ValmedexWork;

import io.reactivex.functions.Consumer;

import component.Callbacks.FoldListener;

public final class DeleteResultConsumer implements Consumer<BaseResponse> {
    public final BottomBarViewModel viewModel;

    public DeleteResultConsumer(BottomBarViewModel bottomBarViewModel) {
        this.viewModel = bottomBarViewModel;
    }

    @Override
    public void accept(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            ValmedexWork work = this.viewModel.currentWorkItem();
            if (work != null) {
                // A missing current work item skips the flag but still lets the fold listener be
                // notified below.
                work.setDeleted(true);
            }

            FoldListener foldListener = this.viewModel.getResultHolder();
            if (foldListener != null) {
                Integer position = this.viewModel.getPositionLiveData().getValue();
                // A position that was never posted is sent as 0.
                foldListener.onFold(position != null ? position : 0);
            }
        }
    }
}
