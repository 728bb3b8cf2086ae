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

    public PublishSubmitListener(ValmeDexPublishViewModel valmeDexPublishViewModel) {
        this.viewModel = valmeDexPublishViewModel;
    }

    @Override
    public final void onFold(int action) {
        ValmedexWork valmedexWork = this.viewModel.publishWork;
        // With no publishWork, the content is saved as a draft built from draftWork. Otherwise the
        // existing work is published.
        if (valmedexWork == null) {
            // Both branches signal the start before sending the request, so the UI shows progress
            // even if the call fails at once.
            this.viewModel.onPublishStart();
            ContentInfo contentInfo = new ContentInfo();
            // Drafts are always sent with an empty title.
            contentInfo.setTitle("");
            contentInfo.setIntroduction(this.viewModel.descModel.getText());
            UploadTokenData uploadTokenData = this.viewModel.draftWork;
            // String.valueOf turns a missing draft or URL into the text "null", not an empty
            // string.
            contentInfo.setCover(String.valueOf(uploadTokenData != null ? uploadTokenData.getCoverUrl() : null));
            UploadTokenData uploadTokenData2 = this.viewModel.draftWork;
            contentInfo.setResource(String.valueOf(uploadTokenData2 != null ? uploadTokenData2.getResourceUrl() : null));
            RequestBody requestBodyCreate = RequestBody.create(MediaType.parse("application/json"), JsonUtils.INSTANCE.toJson(contentInfo));
            // The request runs on the io scheduler and its result arrives on the main thread. The
            // subscription is kept in disposables so it can be cleared with the view model.
            Disposable disposableSubscribe = ValmedexApiFactory.getService().publishSkit(requestBodyCreate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DraftConsumer(this.viewModel), new DraftErrorConsumer(this.viewModel));
            this.viewModel.disposables.add(disposableSubscribe);
            return;
        }
        this.viewModel.onPublishStart();
        WorkInfo workInfo = new WorkInfo();
        ValmedexWork valmedexWork2 = this.viewModel.publishWork;
        // publishWork was non-null at the check above, so this is normally its numeric id as text.
        workInfo.setWorkId(String.valueOf(valmedexWork2 != null ? Long.valueOf(valmedexWork2.getWorkId()) : null));
        ValmedexWork valmedexWork3 = this.viewModel.publishWork;
        String title = valmedexWork3 != null ? valmedexWork3.getTitle() : null;
        // A missing title falls back to an empty string, unlike the draft's cover and resource.
        if (title == null) {
            title = "";
        }
        workInfo.setTitle(title);
        workInfo.setIntroduction(this.viewModel.descModel.getText());
        RequestBody requestBodyCreate2 = RequestBody.create(MediaType.parse("application/json"), JsonUtils.INSTANCE.toJson(workInfo));
        Disposable disposableSubscribe2 = ValmedexApiFactory.getService().publishWork(requestBodyCreate2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PublishConsumer(this.viewModel, workInfo), new PublishErrorConsumer(this.viewModel));
        this.viewModel.disposables.add(disposableSubscribe2);
    }
}
