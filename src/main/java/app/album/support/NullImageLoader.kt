/*
 * Implements ImageLoader with fixed answers: every path reports a size of 0 by 0 and
 * decodeThumbnail returns null for any file and size.
 */
package app.album.support

import android.graphics.Bitmap
import java.io.File
import imaging.ImageSize

class NullImageLoader : ImageLoader {
    override fun getImageSize(file: String): ImageSize = ImageSize(0, 0)

    override fun decodeThumbnail(file: File?, size: Int): Bitmap? = null
}
