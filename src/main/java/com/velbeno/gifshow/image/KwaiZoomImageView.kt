package com.velbeno.gifshow.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * An image view that can be zoomed and moved: the image is fitted into the view, and the
 * attacher's transform matrix is applied on top of that fit when drawing.
 */
open class KwaiZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KwaiImageView(context, attrs) {

    /** The zoom state: the transform over the fitted image, and where that puts the image. */
    inner class Attacher {
        val transformMatrix = Matrix()
        var maximumScale = 3.0f

        fun getDisplayRect(): RectF? {
            val drawable = drawable ?: return null
            val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            imageMatrix.mapRect(rect)
            rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            transformMatrix.mapRect(rect)
            return rect
        }
    }

    private val attacher = Attacher()

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun getAttacher(): Attacher = attacher

    fun setMaximumScale(scale: Float) {
        attacher.maximumScale = scale
    }

    /** Zooms to [scale] (at most the maximum scale) around the focus point. */
    fun zoomTo(scale: Float, focusX: Float, focusY: Float, animate: Boolean) {
        val target = scale.coerceAtMost(attacher.maximumScale)
        attacher.transformMatrix.reset()
        attacher.transformMatrix.postScale(target, target, focusX, focusY)
        invalidate()
    }

    open fun setPhotoUri(uri: Uri?) {
        bindUri(uri, 0, 0, object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, info: ImageInfo?, animatable: Animatable?) {
                info?.let { onImageSizeUpdated(it.width, it.height) }
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.concat(attacher.transformMatrix)
        super.onDraw(canvas)
        canvas.restore()
    }
}
