package player

import com.kwai.video.player.IMediaPlayer
import com.velbeno.gifshow.widget.PostCoverVideoView

/** A playback error shows the view's error state (tap to retry). */
class ErrorCallback(private val view: PostCoverVideoView) : (IMediaPlayer, Int, Int) -> Boolean {
    override fun invoke(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        view.showError()
        return true
    }
}
