/*
 * Reports a task as viewed. It builds a TaskIdsRequest, serializes it to JSON and sends it through
 * the viewTask API on the io scheduler, then unwraps the result and observes it on the main thread
 * with a no-op consumer.
 */
package app.download;

import app.valmedex.model.TaskIdsRequest;

import app.upload.valmedex.ValmedexApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import json.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import rx.error.ResultUnwrapper;

import io.reactivex.schedulers.Schedulers;

public final class TaskViewReporter {

    @NotNull
    public static final TaskViewReporter INSTANCE = new TaskViewReporter();

    public final void reportViewed(Long taskId) {
        TaskIdsRequest taskIdsRequest = new TaskIdsRequest();
        // A null id still sends the request, carrying the taskIds list as it starts out.
        if (taskId != null) {
            taskIdsRequest.getTaskIds().add(taskId);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.INSTANCE.toJson(taskIdsRequest));
        ValmedexApiFactory.getService().viewTask(body).subscribeOn(Schedulers.io()).map(new ResultUnwrapper<>())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(NoOpResponseConsumer.INSTANCE);
    }
}
