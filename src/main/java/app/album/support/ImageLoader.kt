/*
 * Declares lookup of an image's size by path and decoding of a size-bounded thumbnail from an
 * optional file.
 */
package app.album.support

import android.graphics.Bitmap
import java.io.File
import imaging.ImageSize

interface ImageLoader {
    fun getImageSize(path: String): ImageSize

    fun decodeThumbnail(file: File?, maxSize: Int): Bitmap?
}
