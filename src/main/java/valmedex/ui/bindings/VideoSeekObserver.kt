/*
 * Seeks a visible item's video and its audio player to an emitted Long time; hidden items ignore
 * the event.
 */
package valmedex.ui.bindings

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoItemComponent
import logging.AppLog

class VideoSeekObserver<T>(val component: ValmeDexImageVideoItemComponent) : Observer<T> {
    override fun onChanged(value: T) {
        val time = value as Long
        if (component.isVisibleToUser) {
            // The video view gets the Long narrowed to Int; the audio player gets the full value.
            component.videoView.seekTo(time.toInt())
            val helper = component.audioPlayer
            if (helper.player != null) {
                AppLog.get().info(helper.tag, "seekTo $time")
                helper.player?.seekTo(time)
                // A pending start is issued after the seek and the flag is cleared, so later seeks
                // do not start the player again.
                if (helper.pendingStart) {
                    helper.player?.start()
                    helper.pendingStart = false
                }
            } else {
                AppLog.get().error(helper.tag, "cann't seekTo because player is null")
            }
        }
    }

}
