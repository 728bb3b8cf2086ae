// Stand-in for the vendor's Fresco wrapper: fetches the decoded image through Fresco and hands a copy
// of it to the callback on the main thread.
package com.velbeno.image.fresco.wrapper

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import appenv.AppContextHolder
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.request.ImageRequest
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.image.callercontext.CallerContext

object ImageLoader {
    @JvmStatic
    fun loadImage(request: ImageRequest, callback: ImageCallback, callerContext: CallerContext) {
        val context = KwaiImageView.ensureFresco(AppContextHolder.getAppContext())
        Fresco.getImagePipeline().fetchDecodedImage(request, callerContext).subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // The pipeline's bitmap is freed after this call, so the callback gets a copy.
                callback.onCompleted(bitmap?.let { BitmapDrawable(context.resources, it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)) })
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                callback.onCompleted(null)
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }
}
