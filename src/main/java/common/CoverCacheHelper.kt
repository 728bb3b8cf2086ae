package common

import com.facebook.binaryresource.FileBinaryResource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.request.ImageRequest
import com.velbeno.gifshow.model.CDNUrl
import java.io.File

/**
 * Finds a cover image already in the image pipeline's disk cache, so that it can be shown at once.
 */
object CoverCacheHelper {

    /** The cached file of the first of [urls] that is on disk, or null. */
    fun getCachedFile(urls: List<CDNUrl>?): File? {
        if (urls.isNullOrEmpty() || !Fresco.hasBeenInitialized()) return null
        val fileCache = Fresco.getImagePipelineFactory().mainFileCache
        for (cdnUrl in urls) {
            val request = cdnUrl.url?.let { ImageRequest.fromUri(it) } ?: continue
            val key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null)
            val resource = fileCache.getResource(key)
            if (resource is FileBinaryResource) return resource.file
        }
        return null
    }

    /** The caller tag image loads of cover videos are made under. */
    fun createCallerContext(): Any = "PostCoverVideoView"
}
