/*
 * Hosts the publish screen. The fragment creates a `PublishPage`, which places the title, cover,
 * description, submit and detail components into their stubs. On creation, the page loads the work
 * to publish from the intent, installs listeners on the component models, and observes
 * `publishResult` and `submitting`. It also listens for history-select events on the main thread,
 * tying that subscription to the page with `autoDispose`. When the page is destroyed, it disposes
 * the requests the view model stored.
 */
package com.velbeno.gifshow.valmedex.publish

import android.net.Uri
import android.os.Bundle
import com.kwai.library.widget.refresh.KwaiRefreshView
import com.velbeno.gifshow.valmedex.base.component.ValmeDexComponentPage
import com.velbeno.gifshow.valmedex.base.fragment.ValmeDexComponentFragment
import com.velbeno.gifshow.valmedex.common.event.ValmeDexHistorySelectEvent
import com.velbeno.gifshow.util.rx.RxBus
import app.valmedex.model.ValmedexWork
import valmedex.ai.video.chat.R
import json.JsonUtils
import publishing.CoverComponent
import publishing.DescComponent
import publishing.DetailComponent
import publishing.SubmitComponent
import publishing.TitleComponent
import android.widget.LinearLayout

class ValmeDexPublishFragment : ValmeDexComponentFragment() {

    override fun createPage(bundle: Bundle?): ValmeDexComponentPage<*> {
        return PublishPage(ValmeDexPublishViewModel::class.java)
    }

    fun shouldShowTitleBar(): Boolean {
        return false
    }

    /**
     * An inner class so that the `fragment` property can expose the enclosing fragment to helpers
     * such as `HideKeyboardListener` and `PublishResultObserver`.
     */
    inner class PublishPage(model: Class<ValmeDexPublishViewModel>) :
        ValmeDexComponentPage<ValmeDexPublishViewModel>(this@ValmeDexPublishFragment, model) {
        /**
         * These `lateinit` views are bound in `buildPage` and must not be read before it runs.
         */
        lateinit var refreshView: KwaiRefreshView
        lateinit var mLLContainer: LinearLayout

        val fragment: ValmeDexPublishFragment
            get() = this@ValmeDexPublishFragment

        override fun layoutId(): Int {
            return R.layout.valmedex_publish_fragment_page
        }

        override fun buildPage(model: ValmeDexPublishViewModel) {
            addComponent(TitleComponent(model.titleModel), R.id.valmedex_stub_publish_title)
            addComponent(CoverComponent(model.coverModel), R.id.valmedex_stub_video_image)
            addComponent(DescComponent(model.descModel), R.id.valmedex_stub_desc_input)
            addComponent(SubmitComponent(model.submitModel), R.id.valmedex_stub_submit_button)
            addComponent(DetailComponent(model.detailModel), R.id.valmedex_stub_detail)
            refreshView = bindView(R.id.refresh)
            mLLContainer = bindView(R.id.ll_container)
            // Tapping the container's background hides the keyboard opened by the description
            // input.
            mLLContainer.setOnClickListener(HideKeyboardListener(this))
        }

        override fun onDestroy() {
            super.onDestroy()
            // Disposes each subscription the view model added, such as a `loadWork` request still
            // in flight, after the base teardown.
            model().disposables.map {
                it.dispose()
            }
        }

        override fun onPageCreated(model: ValmeDexPublishViewModel) {
            super.onPageCreated(model)
            val activity = this@ValmeDexPublishFragment.activity
            // The JSON extra takes priority; the `work_id` query parameter of the intent data is
            // used only when the extra is null or empty. If neither is present, nothing loads and
            // submit stays disabled, because `updateSubmitEnabled` needs a work or a draft.
            val workData = activity?.intent?.getStringExtra("valmedex_work_data")
            if (!workData.isNullOrEmpty()) {
                val work = JsonUtils.fromJson(workData, ValmedexWork::class.java)
                model.setPublishWork(work)
            } else {
                val uri: Uri? = activity?.intent?.data
                val workId: String? = uri?.getQueryParameter("work_id")
                if (!workId.isNullOrEmpty()) {
                    model.loadWork(workId)
                }
            }
            val coverModel = model.coverModel
            // Each model gets its listener here, after the load above has started; `loadWork`
            // completes asynchronously, so its result arrives later on the main thread.
            coverModel.listener = CoverClickListener(this, this@ValmeDexPublishFragment)
            val titleModel = model.titleModel
            titleModel.listener = PublishActivityFinishListener(this@ValmeDexPublishFragment)
            val submitModel = model.submitModel
            submitModel.listener = PublishSubmitListener(model)
            observeLiveData(model.publishResult, PublishResultObserver(this))
            observeLiveData(model.submitting, SubmittingObserver(this))
            autoDispose(RxBus.INSTANCE.toObservable(
                ValmeDexHistorySelectEvent::class.java,
                RxBus.ThreadMode.MAIN,
                false
            )
                .subscribe(HistorySelectConsumer(this)))
        }
    }
}
