/*
 * Builds a camera capture intent that tells the camera app where to write the photo and records
 * that location for the caller to read later. createCameraIntent wraps the synchronous
 * getCameraIntent in an already-completed Single, so the intent is built at call time, not on
 * subscription. When no app can handle image capture, getCameraIntent returns null and no storage
 * target is prepared.
 */
package app.album.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import albumcamera.CameraStorage
import io.reactivex.Single

class CameraIntentProvider : CameraIntentSource {
    override fun createCameraIntent(activity: Activity, cameraType: String, tag: String?, extras: Bundle?): Single<Intent?> {
        return Single.just(getCameraIntent(activity, cameraType, tag, extras))
    }

    override fun getCameraIntent(activity: Activity, cameraType: String, tag: String?, extras: Bundle?): Intent? {
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // resolveActivity checks that some installed app handles the capture action; without one
        // the method returns null before touching storage.
        val resolveActivity = intent.resolveActivity(activity.packageManager)
        if (resolveActivity != null) {
            val photoPath: String?
            val uri: Uri?
            // Android 10 and later get a content Uri, older versions a file shared through the FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = CameraStorage.getPhotoUri(activity)
                photoPath = uri.toString()
            } else {
                val file = CameraStorage.getPhotoFile(activity)
                if (file != null) {
                    // From Android 7 a plain file Uri may not be handed to another app, so the
                    // FileProvider authority, package name plus .provider, must match a provider
                    // the app declares; older versions pass the file Uri directly.
                    uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                    } else {
                        Uri.fromFile(file)
                    }
                    photoPath = file.absolutePath
                } else {
                    uri = null
                    photoPath = null
                }
            }
            // camera_photo_path carries the file path, or the Uri string on Android 10 and later,
            // so the caller can find the photo after capture; output is the key the capture action
            // reads for its target Uri, and both are null when no file was made.
            intent.putExtra("camera_photo_path", photoPath)
            intent.putExtra("output", uri)
            // The camera app needs write access to the output Uri to store the image there.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            return intent
        }
        return null
    }

    override fun isAvailable(): Boolean = true
}
