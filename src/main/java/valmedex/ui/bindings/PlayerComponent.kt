/*
 * Binds a video player card. PlayerModel's cover and video URLs are wrapped as CDNUrl values and
 * handed, with the model, to a click listener, a layout task and a lifecycle observer.
 */
package valmedex.ui.bindings

import androidx.constraintlayout.widget.ConstraintLayout
import com.velbeno.gifshow.valmedex.uicomponent.PlayerBindObserver
import com.velbeno.gifshow.model.CDNUrl
import com.velbeno.gifshow.widget.PostCoverVideoView
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

class PlayerComponent(model: PlayerModel) : BaseCardHolder<PlayerComponent.PlayerModel>(model) {
    lateinit var playerView: PostCoverVideoView
    lateinit var playerContainer: ConstraintLayout
    override fun bindData(model: PlayerModel) {
        val coverUrl = CDNUrl(null, model.coverUrl)
        val videoUrl = CDNUrl(null, model.videoUrl)
        playerView.setOnClickListener(PlayerClickListener(this, model))
        // Posted to the container's message queue, so the task runs after the current binding pass
        // rather than inside it.
        playerContainer.post(PlayerLayoutRunnable(this, model, coverUrl, videoUrl))
        lifecycle.addObserver(PlayerBindObserver(this, model))
    }


    override fun initViews() {
        playerView = findView(R.id.valmedex_post_cover_video_view)
        playerContainer = findView(R.id.video_view_container)
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_component_player
    }
    /**
     * Holds the values the player helpers receive: looping and playing default to true, sizes and
     * position to 0, and the URLs to empty.
     */
    class PlayerModel : BaseCardData() {
        var width: Int = 0
        var height: Int = 0
        var coverUrl: String = ""
        var videoUrl: String = ""
        var looping = true
        var playing = true
        var position: Int = 0
    }
}
