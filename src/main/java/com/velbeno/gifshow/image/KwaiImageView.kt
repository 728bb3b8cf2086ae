package com.velbeno.gifshow.image

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor

/**
 * The app's image view: a Fresco drawee that loads URIs and request lists through the image
 * pipeline (set up on first use).
 */
open class KwaiImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SimpleDraweeView(ensureFresco(context), attrs, defStyle) {

    /** Loads [uri], resized to width x height when both are positive. */
    @JvmOverloads
    fun bindUri(
        uri: Uri?,
        width: Int,
        height: Int,
        listener: ControllerListener<in ImageInfo>? = null,
        callerContext: Any? = null
    ) {
        val request = uri?.let { buildRequest(it, width, height) }
        val builder = Fresco.newDraweeControllerBuilder()
        if (callerContext != null) {
            builder.setCallerContext(callerContext)
        }
        controller = builder
            .setImageRequest(request)
            .setControllerListener(listener)
            .setOldController(controller)
            .build()
    }

    /** One request per url; unparsable urls are left out. */
    fun buildRequests(urls: Array<String>): Array<ImageRequest> {
        return urls.mapNotNull { ImageRequest.fromUri(it) }.toTypedArray()
    }

    /** Shows the first of [requests] that loads. */
    fun bindRequests(
        requests: Array<ImageRequest>,
        width: Int,
        height: Int,
        autoPlay: Boolean,
        postprocessor: Postprocessor?,
        callerContext: Any?,
        listener: ControllerListener<in ImageInfo>?
    ) {
        val sized = requests.map { request ->
            val builder = ImageRequestBuilder.fromRequest(request)
            if (width > 0 && height > 0) {
                builder.setResizeOptions(ResizeOptions(width, height))
            }
            builder.setPostprocessor(postprocessor).build()
        }.toTypedArray()
        val builder = Fresco.newDraweeControllerBuilder()
        if (callerContext != null) {
            builder.setCallerContext(callerContext)
        }
        controller = builder
            .setFirstAvailableImageRequests(sized)
            .setAutoPlayAnimations(autoPlay)
            .setControllerListener(listener)
            .setOldController(controller)
            .build()
    }

    /** Called with the image's size once it is shown (see [KwaiZoomImageView.setPhotoUri]). */
    open fun onImageSizeUpdated(width: Int, height: Int) {}

    /** Drops the controller, releasing the image. */
    fun unbindImage() {
        controller = null
    }

    /** Shows no image (the placeholder, if any). */
    fun clearImage() {
        setImageURI(null as Uri?)
    }

    private fun buildRequest(uri: Uri, width: Int, height: Int): ImageRequest {
        val builder = ImageRequestBuilder.newBuilderWithSource(uri)
        if (width > 0 && height > 0) {
            builder.setResizeOptions(ResizeOptions(width, height))
        }
        return builder.build()
    }

    companion object {
        /** Sets up Fresco (Java memory, no native code) the first time an image view is made. */
        @JvmStatic
        fun ensureFresco(context: Context): Context {
            if (!Fresco.hasBeenInitialized()) {
                val app = context.applicationContext ?: context
                val config = ImagePipelineConfig.newBuilder(app)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .build()
                Fresco.initialize(app, config, null, false)
            }
            return context
        }
    }
}
