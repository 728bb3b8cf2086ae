package player

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.velbeno.gifshow.widget.PostCoverVideoView

/** Clips the cover video to a rectangle with the view's corner radius. */
class OutlineProvider(private val view: PostCoverVideoView) : ViewOutlineProvider() {
    override fun getOutline(v: View, outline: Outline) {
        outline.setRoundRect(0, 0, v.width, v.height, view.getCornerRadius())
    }
}
