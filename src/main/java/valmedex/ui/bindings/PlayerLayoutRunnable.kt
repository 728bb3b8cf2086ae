package valmedex.ui.bindings

import com.velbeno.gifshow.model.CDNUrl

/**
 * Once the container is laid out, fits the player into it at the video's aspect ratio and hands it
 * the cover and video; plays at once if the model says so.
 */
class PlayerLayoutRunnable(
    private val component: PlayerComponent,
    private val model: PlayerComponent.PlayerModel,
    private val coverUrl: CDNUrl,
    private val videoUrl: CDNUrl
) : Runnable {
    override fun run() {
        val containerWidth = component.playerContainer.width
        val containerHeight = component.playerContainer.height
        if (model.width > 0 && model.height > 0 && containerWidth > 0 && containerHeight > 0) {
            val params = component.playerView.layoutParams
            if (model.width * containerHeight > model.height * containerWidth) {
                params.width = containerWidth
                params.height = containerWidth * model.height / model.width
            } else {
                params.height = containerHeight
                params.width = containerHeight * model.width / model.height
            }
            component.playerView.layoutParams = params
        }
        component.playerView.updateUrls(listOf(coverUrl), listOf(videoUrl))
        if (model.playing) {
            component.playerView.play()
        }
    }
}
