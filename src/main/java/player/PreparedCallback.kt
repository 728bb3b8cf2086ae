package player

import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.velbeno.gifshow.widget.PostCoverVideoView

/**
 * The cover video's player is ready: playback has started (it autoplays), and it pauses again at
 * once when nobody asked for it to play.
 */
class PreparedCallback(private val view: PostCoverVideoView) : IMediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: IMediaPlayer) {
        view.hasStarted = true
        view.previewAllowed = true
        view.hideLoading()
        if (!view.playRequested) {
            (mp as? IWaynePlayer)?.pause()
        }
    }
}
