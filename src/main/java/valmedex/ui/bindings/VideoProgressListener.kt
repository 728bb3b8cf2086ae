/*
 * Passes each playback progress update, with its current position and duration, to the item
 * component's static notifyProgress along with the component it belongs to.
 */
package valmedex.ui.bindings

import com.kwai.video.wayne.player.listeners.OnProgressChangeListener
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoItemComponent

class VideoProgressListener(val component: ValmeDexImageVideoItemComponent) : OnProgressChangeListener {
    override fun onVideoProgressChanged(curPosition: Long, duration: Long) {
        ValmeDexImageVideoItemComponent.notifyProgress(component, curPosition, duration)
    }
}
