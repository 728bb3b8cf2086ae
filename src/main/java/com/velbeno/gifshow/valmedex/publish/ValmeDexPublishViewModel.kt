/*
 * Holds the publish screen's state as LiveData and the models of its components. Submit is enabled
 * only when the description is non-blank, a loaded or draft work exists, and no submission is
 * running. Each setter that changes one of those inputs recomputes this through
 * `updateSubmitEnabled`. `loadWork` fetches a work by id and `setPublishWork` accepts it only when
 * it is unpublished, filling the cover and detail models. The `onPublish*` and `onUploadError`
 * methods move `publishResult` between states and toggle `submitting`. Subscriptions go into
 * `disposables` for the page to dispose.
 */
package com.velbeno.gifshow.valmedex.publish

import androidx.lifecycle.MutableLiveData
import toast.ToastUtil as ToastUtils
import app.valmedex.model.ValmedexWork
import app.valmedex.model.UploadTokenData
import apimodel.WorkQueryResponse as WorkMixResponse
import app.upload.valmedex.ValmedexApiFactory
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import com.velbeno.gifshow.valmedex.model.PublishStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import netmodel.Response as ApiResponse
import io.reactivex.schedulers.Schedulers as RxSchedulers
import valmedex.ai.video.chat.R
import appenv.AppContextHolder
import component.BaseComponent
import publishinput.DescInputListener
import publishing.CoverComponent
import publishing.DescComponent
import publishing.DetailComponent
import publishing.SubmitComponent
import publishing.TitleComponent
import textutil.StringUtils
import io.reactivex.disposables.Disposable

class ValmeDexPublishViewModel : BaseComponent() {
    /**
     * Starts at `Editing`; `PublishResultObserver` acts only on `Success`.
     */
    enum class PublishResult {
        Editing,
        Publishing,
        Success,
        Fail
    }

    val submitting = MutableLiveData(false)
    val publishResult: MutableLiveData<PublishResult> = MutableLiveData(PublishResult.Editing)

    val titleModel = TitleComponent.TitleModel();

    val coverModel: CoverComponent.CoverModel = CoverComponent.CoverModel()
    @JvmField
    val descModel: DescComponent.DescModel
    @JvmField
    internal var publishWork: ValmedexWork? = null
    /**
     * Read by the submit check and the success notification, but not assigned in this class.
     */
    @JvmField
    internal var draftWork: UploadTokenData? = null
    val submitModel: SubmitComponent.SubmitModel = SubmitComponent.SubmitModel()
    val detailModel: DetailComponent.DetailModel = DetailComponent.DetailModel()
    @JvmField
    val disposables = ArrayList<Disposable>()

    init {
        descModel = DescComponent.DescModel()
        // Created in `init` so the listener can be given this view model.
        val inputListener: DescInputListener = DescInputListener(this)
        descModel.listener = inputListener
    }


    /**
     * Uses `setValue`, so callers must be on the main thread; every change also recomputes whether
     * submit is enabled.
     */
    fun setSubmitting(submitting: Boolean) {
        this.submitting.value = submitting
        updateSubmitEnabled()
    }

    fun setCoverLoading(loading: Boolean) {
        this.coverModel.loading.value = loading
    }

    /**
     * Example: text "hi", `publishWork` set and `submitting` false gives true; the same with
     * `submitting` true gives false. A null `submitting` value also counts as busy, because the
     * check is `== false`.
     */
    fun updateSubmitEnabled() {
        submitModel.enabled.setValue(descModel.text != null && !StringUtils.isBlank(descModel.text) &&
                (publishWork != null || draftWork != null) &&
                submitting.value == false)
    }

    fun loadWork(workId: String) {
        // Disables submit while the work loads; the completion action, or a failed load, re-enables it.
        setSubmitting(true)
        // On error, `doOnError` re-enables submit and `IgnoreErrorConsumer` then swallows the
        // error; the completion action runs only on success. A response with null data becomes a
        // null work, which clears the cover and detail models.
        val disposable = ValmedexApiFactory.getService()
                .queryWork(workId)
                .subscribeOn(RxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { setSubmitting(false) }
                .subscribe(object : Consumer<Any> {
                    override fun accept(response: Any?) {
                        val work: ValmedexWork? = (response as ApiResponse<WorkMixResponse>).body.data?.toWorkItem()
                        setPublishWork(work)
                    }
                }, IgnoreErrorConsumer, object : Action {
                    override fun run() {
                        setSubmitting(false)
                    }

                })
        disposables.add(disposable)
    }

    fun setPublishWork(work: ValmedexWork?) {
        // Only works whose status equals `UNPUBLISHED.desc` are kept; null or any other status
        // resets the work, cover and detail models. Non-video works get an empty video URL.
        if (work != null && work.publishStatus == PublishStatus.UNPUBLISHED.desc) {
            coverModel.coverUrl.value = work.coverUrl()
            if (work.isVideo()) {
                val resource = work.resource
                coverModel.setVideoUrl(resource?.url.toString())
            } else {
                coverModel.setVideoUrl("")
            }

            detailModel.work.value = work
            publishWork = work
        } else {
            detailModel.work.value = null
            publishWork = null
            coverModel.coverUrl.value = ""
            coverModel.setVideoUrl("")
        }
        updateSubmitEnabled()
    }

    /**
     * Shows a generic network-error toast rather than `errorMessage`, marks the result `Fail`, and
     * re-enables submit.
     */
    fun onUploadError(errorMessage: String) {
        val toastText =
            AppContextHolder.getAppContext().getString(R.string.network_error_please_retry)
        ToastUtils.showToast(toastText)
        publishResult.value = PublishResult.Fail
        setSubmitting(false)
    }

    fun onPublishStart() {
        publishResult.value = PublishResult.Publishing
        setSubmitting(true)
    }

    fun onPublishSuccess() {
        publishResult.value = PublishResult.Success
        setSubmitting(false)
    }

    /**
     * Consumes errors without action, so RxJava does not hand them to its global error handler as
     * unhandled.
     */
    internal object IgnoreErrorConsumer : Consumer<Any> {
        override fun accept(e: Any?) {

        }

    }
}
