/*
 * Gives open, do-nothing defaults for preview player hooks: auto play is off, pause, release and
 * play start are ignored, and no custom video player is created, so subclasses override only the
 * hooks they need.
 */
package app.album.support

import com.velbeno.gifshow.album.widget.preview.KsAlbumVideoPlayerView
import com.velbeno.gifshow.album.widget.preview.PreviewPlayer
import albummedia.MediaItem

open class PlayerHooks {
    open fun canAutoPlay(): Boolean = false

    open fun onPause() {
    }

    open fun onRelease() {
    }

    open fun onPlayStart() {
    }

    open fun createVideoPlayer(playerContainer: KsAlbumVideoPlayerView, media: MediaItem): PreviewPlayer? = null
}
