/*
 * Fresco callback that switches a work cover between the image and an error container: a final
 * image shows the cover, a failure shows the error instead.
 */
package valmedex.feed.workitem

import android.graphics.drawable.Animatable
import android.view.View
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

//封面图片加载回调
class CoverImageListener(val component: WorkItemPresenter) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        // The error container may be null, in which case only the cover view changes.
        component.imgLoadErrorContainer?.visibility = View.GONE
        component.workItemCoverView.visibility = View.VISIBLE
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        component.imgLoadErrorContainer?.visibility = View.VISIBLE
        component.workItemCoverView.visibility = View.GONE
    }
}
