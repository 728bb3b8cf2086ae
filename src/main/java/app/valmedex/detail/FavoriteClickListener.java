/*
 * Click handler that toggles the current task's favorite state on the server. It builds an
 * attitude request holding the task id, chooses disfavor when the task is already favored and
 * favor otherwise, posts it as JSON, and hands the unwrapped response to FavoriteToggleConsumer,
 * which updates local state.
 */
package app.valmedex.detail;

import android.view.View;

import app.valmedex.model.AttitudeRequest;
import app.valmedex.model.ValmedexTaskRecord;
import app.valmedex.model.WorkTaskSet;

import app.upload.valmedex.ValmedexApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import json.JsonUtils;

import rx.error.ResultUnwrapper;

public final class FavoriteClickListener implements View.OnClickListener {
    public final BottomBarViewModel viewModel;

    public FavoriteClickListener(BottomBarViewModel bottomBarViewModel) {
        this.viewModel = bottomBarViewModel;
    }

    @Override
    public final void onClick(View view) {
        WorkTaskSet workItem = this.viewModel.getWorkItem();
        ValmedexTaskRecord task;
        // Without a work item or its task there is no id to send, so the click does nothing.
        if (workItem != null && (task = workItem.getTask()) != null) {
            long taskId = task.getId();
            AttitudeRequest attitudeRequest = new AttitudeRequest();
            attitudeRequest.getTaskIds().add(taskId);
            String attitudeType = this.viewModel.isCurrentTaskFavored() ? "disfavor" : "favor";
            attitudeRequest.setAttitudeType(attitudeType);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.GSON.toJson(attitudeRequest));
            // The call runs on the io scheduler and is observed on the main thread, because the
            // consumer updates LiveData with setValue, which must run there.
            ValmedexApiFactory.getService().submitAttitude(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new ResultUnwrapper<>()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FavoriteToggleConsumer(this.viewModel));
        }
    }
}
