package player

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.velbeno.gifshow.widget.PostCoverVideoView

/** Tells the view's cover listener whether the cover image loaded. */
class ImageLoadCallback(private val view: PostCoverVideoView) : BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        view.notifyCoverLoaded(true)
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        view.notifyCoverLoaded(false)
    }
}
