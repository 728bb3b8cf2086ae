package valmedex.ui.bindings

import android.view.View

/** A tap on the player pauses a playing video or plays a paused one. */
class PlayerClickListener(private val component: PlayerComponent, private val model: PlayerComponent.PlayerModel) : View.OnClickListener {
    override fun onClick(v: View) {
        if (component.playerView.isPlaying()) {
            component.playerView.pausePlayback()
            model.playing = false
        } else {
            component.playerView.play()
            model.playing = true
        }
    }
}
