/*
 * Toggles the component's video on tap: it pauses if isPlaying reports true at that moment and
 * otherwise starts playback.
 */
package valmedex.ui.bindings

import android.view.View
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoItemComponent

class PlayToggleClickListener(val component: ValmeDexImageVideoItemComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (component.videoView.isPlaying()) {
            component.videoView.pausePlayback()
        } else {
            component.videoView.play()
        }
    }
}
