package player

import com.kwai.video.player.IMediaPlayer
import com.velbeno.gifshow.widget.PostCoverVideoView

/** The video's size is known or changed: the view lays itself out again. */
class SizeChangedCallback(private val view: PostCoverVideoView) : (IMediaPlayer, Int, Int, Int, Int) -> Unit {
    override fun invoke(mp: IMediaPlayer, width: Int, height: Int, sarNum: Int, sarDen: Int) {
        view.requestLayout()
    }
}
