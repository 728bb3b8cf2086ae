/*
 * Binds the cover card of the publish page. The cover address and the loading flag are observed
 * values, but the video address is a plain field that is read only when the cover changes. So
 * setVideoUrl has to run before the cover address is posted for the play mark to show.
 */
package publishing

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.velbeno.gifshow.image.KwaiImageView
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

/** The cover of the work to publish, with a loading mark; a tap goes to the model's listener. */
class CoverComponent(model: CoverModel) : BaseCardHolder<CoverComponent.CoverModel>(model) {

    class CoverModel : BaseCardData() {
        val coverUrl = MutableLiveData("")
        val loading = MutableLiveData(false)

        /** The video of the work; empty for an image. */
        var videoUrl = ""
            /**
             * Outside the model, only setVideoUrl writes it.
             */
            private set

        var listener: View.OnClickListener? = null

        fun setVideoUrl(url: String) {
            videoUrl = url
        }
    }

    private lateinit var coverView: KwaiImageView
    private lateinit var loadingView: View
    private lateinit var playView: View

    override fun getLayoutId(): Int = R.layout.valmedex_publish_cover

    override fun initViews() {
        coverView = findView(R.id.valmedex_publish_cover)
        loadingView = findView(R.id.valmedex_publish_cover_loading)
        playView = findView(R.id.valmedex_publish_cover_play)
    }

    override fun bindData(model: CoverModel) {
        observe(model.coverUrl, Observer {
            coverView.setImageURI(it)
            // The play mark uses the video address as it is right now, so changing only the
            // address leaves the mark as it was.
            playView.visibility = if (model.videoUrl.isNotEmpty()) View.VISIBLE else View.GONE
        })
        observe(model.loading, Observer { loadingView.visibility = if (it == true) View.VISIBLE else View.GONE })
        // The listener is read on each tap, so one set after binding still gets the taps.
        coverView.setOnClickListener { view -> model.listener?.onClick(view) }
    }
}
