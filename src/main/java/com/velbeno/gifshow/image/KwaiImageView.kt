package com.velbeno.gifshow.image

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * An image view that shows an image by its URL: http(s) images are fetched off the main thread,
 * local ones (file, content, resource) are set directly. A later call replaces an earlier one.
 */
open class KwaiImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {

    private var currentUrl: String? = null

    fun setImageURI(url: String?) {
        currentUrl = url
        setImageDrawable(null)
        if (url.isNullOrEmpty()) return
        if (!url.startsWith("http")) {
            setImageURI(Uri.parse(url))
            return
        }
        LOADER.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            post {
                if (url == currentUrl && bitmap != null) {
                    setImageBitmap(bitmap)
                    onImageSizeUpdated(bitmap.width, bitmap.height)
                }
            }
        }
    }

    /** Called once an image fetched by URL is shown, with its size in pixels. */
    open fun onImageSizeUpdated(width: Int, height: Int) {}

    companion object {
        private val LOADER = Executors.newFixedThreadPool(2)
    }
}
