package player

import android.graphics.SurfaceTexture
import android.view.TextureView
import com.velbeno.gifshow.widget.PostCoverVideoView

/** Hands the texture to the view's player when it becomes available and takes it back when it goes. */
class SurfaceListener(private val view: PostCoverVideoView) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        view.surfaceTexture = surface
        view.player?.setSurfaceTexture(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        view.player?.api?.setSurface(null)
        view.surfaceTexture = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
