// Stand-in for the vendor album SDK's camera storage: where a photo taken by a camera app is written
// (a new MediaStore image row, or a file in the app's pictures folder).
package albumcamera

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object CameraStorage {
    private fun photoName(): String = "IMG_" + System.currentTimeMillis() + ".jpg"

    @JvmStatic
    fun getPhotoUri(context: Context): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, photoName())
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera")
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    @JvmStatic
    fun getPhotoFile(context: Context): File? {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        return File(dir, photoName())
    }
}
