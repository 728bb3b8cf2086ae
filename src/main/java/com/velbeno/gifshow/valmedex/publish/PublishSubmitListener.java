/*
 * Submits the publish form when the button fires. With no existing work in the view model, it
 * posts a new skit built from the draft's cover and resource URLs and the description text.
 * Otherwise it posts an update for that work with its id, its title and the description. Both
 * requests run on the io scheduler and deliver to consumers on the main thread, which get the view
 * model. Each request is added to the view model's disposables.
 */
package com.velbeno.gifshow.valmedex.publish;

import app.upload.valmedex.ValmedexApiFactory;
import component.Callbacks;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import json.JsonUtils;
import app.valmedex.model.ContentInfo;
import app.valmedex.model.ValmedexWork;
import app.valmedex.model.UploadTokenData;
import app.valmedex.model.WorkInfo;
import io.reactivex.schedulers.Schedulers;
import subscriber.DraftConsumer;
import subscriber.DraftErrorConsumer;
import subscriber.PublishConsumer;
import subscriber.PublishErrorConsumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class PublishSubmitListener implements Callbacks.FoldListener {
    public final ValmeDexPublishViewModel viewModel;

    public PublishSubmitListener(ValmeDexPublishViewModel publishViewModel) {
        this.viewModel = publishViewModel;
    }

    @Override
    public final void onFold(int action) {
        // publishWork decides the path: null means a new skit made from the draft, non-null means
        // publishing that existing work. Each path calls onPublishStart before building its
        // request.
        ValmedexWork workToPublish = this.viewModel.publishWork;
        if (workToPublish == null) {
            this.viewModel.onPublishStart();
            ContentInfo contentInfo = new ContentInfo();
            // New skits get an empty title; only the introduction comes from the description
            // field.
            contentInfo.setTitle("");
            contentInfo.setIntroduction(this.viewModel.descModel.getText());
            UploadTokenData draftForCover = this.viewModel.draftWork;
            // String.valueOf turns a missing draft or a missing URL into the text "null", so with
            // no draft the cover is sent as "null". The resource line below works the same way.
            contentInfo.setCover(String.valueOf(draftForCover != null ? draftForCover.getCoverUrl() : null));
            UploadTokenData draftForResource = this.viewModel.draftWork;
            contentInfo.setResource(String.valueOf(draftForResource != null ? draftForResource.getResourceUrl() : null));
            // The body is the content info serialized to JSON and tagged with a JSON media type.
            RequestBody draftBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.INSTANCE.toJson(contentInfo));
            // The network call runs on io, and both DraftConsumer and DraftErrorConsumer are
            // called on the main thread.
            Disposable draftRequest = ValmedexApiFactory.getService().publishSkit(draftBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DraftConsumer(this.viewModel), new DraftErrorConsumer(this.viewModel));
            // The request is kept with the view model's other disposables. The return stops the
            // update path below from also running.
            this.viewModel.disposables.add(draftRequest);
            return;
        }
        this.viewModel.onPublishStart();
        WorkInfo workInfo = new WorkInfo();
        ValmedexWork workForId = this.viewModel.publishWork;
        // The long id is sent as decimal text, so 42 becomes "42".
        workInfo.setWorkId(String.valueOf(workForId != null ? Long.valueOf(workForId.getWorkId()) : null));
        ValmedexWork workForTitle = this.viewModel.publishWork;
        String title = workForTitle != null ? workForTitle.getTitle() : null;
        // A work without a title sends an empty title instead of null.
        if (title == null) {
            title = "";
        }
        workInfo.setTitle(title);
        workInfo.setIntroduction(this.viewModel.descModel.getText());
        RequestBody workBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.INSTANCE.toJson(workInfo));
        // PublishConsumer gets the workInfo that was sent, along with the view model.
        Disposable publishRequest = ValmedexApiFactory.getService().publishWork(workBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PublishConsumer(this.viewModel, workInfo), new PublishErrorConsumer(this.viewModel));
        this.viewModel.disposables.add(publishRequest);
    }
}
