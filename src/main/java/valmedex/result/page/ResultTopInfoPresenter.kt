/*
 * Card holder for the top of a result page: it shows a cover for a successful work set, or a
 * failure image and tip. onCreate observes the model, so its visible value toggles the whole item
 * and any change from changes() re-runs bindData. bindData sets the cover once and shows a count
 * or in-progress status when there is more than one work. It then wires the scale click listener.
 */
package valmedex.result.page

import android.view.View
import android.widget.TextView
import app.valmedex.model.WorkTaskSet
import component.BaseCardData
import androidx.lifecycle.MutableLiveData
import component.BaseCardHolder
import com.velbeno.gifshow.image.KwaiImageView
import valmedex.ai.video.chat.R
import util.DisplayUtil

class ResultTopInfoPresenter(private val model: Model) : BaseCardHolder<ResultTopInfoPresenter.Model>(model) {
    private lateinit var coverImage: KwaiImageView
    private lateinit var scaleView: View
    private lateinit var failTipText: TextView
    private lateinit var loadStatusText: TextView
    private lateinit var pageAudioTag: View
    private lateinit var audioWaveformBg: View
    private lateinit var audioSmallCover: KwaiImageView

    override fun initViews() {
        coverImage = findView(R.id.valmedex_result_cover_image) as KwaiImageView
        failTipText = findView(R.id.valmedex_result_fail_tip_text) as TextView
        scaleView = findView(R.id.valmedex_icon_scale_watch_view)
        loadStatusText = findView(R.id.valmedex_result_loading_status) as TextView
        audioWaveformBg = findView(R.id.valmedex_view_audio_waveform_bg)
        audioSmallCover = findView(R.id.valmedex_result_page_audio_small_cover) as KwaiImageView
        pageAudioTag = findView(R.id.valmedex_result_page_audio_tag)
    }

    override fun getLayoutId(): Int = R.layout.valmedex_result_page_top_info_success

    override fun onCreate() {
        // A null value also hides the item, since only true maps to VISIBLE.
        observe(model.visible) { itemView.visibility = if (it == true) View.VISIBLE else View.GONE }
        observe(model.changes()) { bindData(model) }
    }

    override fun bindData(data: Model) {
        data.run {
            if (success) {
                model.task?.let {
                    it.workList?.forEach { work ->
                        if (work.isSuccessStatus() && coverImage.tag != "have_content") {
                            work.resource?.let { resource ->
                                val coverUrl = work.coverUrl()
                                coverImage.setImageURI(coverUrl)
                                coverImage.tag = "have_content"
                            }
                            work.smallCover?.let { smallCover ->
                                audioSmallCover.setImageURI(smallCover.url)
                            }
                        }
                    }

                    // The status line shows only for more than one work. A running task shows the
                    // creating text; otherwise a plural count shows, e.g. three image works give
                    // the image unit with quantity 3.
                    if ((it.workList?.size
                            ?: 0) > 1) {
                        loadStatusText.visibility = View.VISIBLE
                        if (it.task?.isRunning() == true) {
                            loadStatusText.text = getString(R.string.work_in_creating)
                        } else {
                            val resources = DisplayUtil.getAppResources()
                            // Audio is checked before image, so a set that answers both gets the
                            // audio unit. Anything else falls back to video.
                            val unit = if (it.isAudioType()) {
                                R.plurals.valmedex_audio_unit
                            } else if (it.isImageType()) {
                                R.plurals.valmedex_image_unit
                            } else R.plurals.valmedex_video_unit
                            // The size is passed twice: once to pick the plural form and once as
                            // the format argument.
                            loadStatusText.text =
                                resources.getQuantityString(
                                    unit,
                                    it.workList?.size ?: 0,
                                    it.workList?.size ?: 0
                                )
                        }
                    }
                    // This inner it shadows the task set and refers to the task info. The audio
                    // tag is only ever made visible here.
                    it.task?.taskInfo?.let {
                        if (it.isAiSoundTask()) {
                            pageAudioTag.visibility = View.VISIBLE
                        }
                    }
                }
                // The cover and the scale icon share one listener built from this holder.
                val clickListener = ScaleClickListener(this@ResultTopInfoPresenter)

                scaleView.visibility = View.VISIBLE
                coverImage.setOnClickListener(clickListener)
                scaleView.setOnClickListener(clickListener)

            } else {
                // On failure no click listener is set and the scale view is not shown.
                coverImage.setImageDrawable(getDrawable(R.drawable.valmedex_work_fail))
                failTipText.visibility = View.VISIBLE
                failTipText.text = getString(R.string.rap_generate_failed)
            }
        }
    }

    /**
     * The model starts as success, with no task and not visible. setLoading writes visible, which
     * the observer in onCreate turns into VISIBLE or GONE.
     */
    class Model : BaseCardData() {
        internal var success = true
        internal var task: WorkTaskSet? = null
        val visible = MutableLiveData(false)

        fun setLoading(loading: Boolean) {
            visible.value = loading
        }
    }

}
