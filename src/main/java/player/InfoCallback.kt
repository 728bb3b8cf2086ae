package player

import android.view.View
import com.kwai.video.player.IMediaPlayer
import com.velbeno.gifshow.widget.PostCoverVideoView

/** Hides the cover and the loading state once the first video frame is drawn. */
class InfoCallback(private val view: PostCoverVideoView) : (IMediaPlayer, Int, Int) -> Boolean {
    override fun invoke(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
            view.coverImage.visibility = View.INVISIBLE
            view.hideLoading()
        }
        return false
    }

    companion object {
        const val MEDIA_INFO_VIDEO_RENDERING_START = 3
    }
}
