package app.album.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.reactivex.Single

/**
 * Builds the intent that opens a camera app for the album's camera entry.
 */
interface CameraIntentSource {
    fun createCameraIntent(activity: Activity, cameraType: String, tag: String?, extras: Bundle?): Single<Intent?>

    fun getCameraIntent(activity: Activity, cameraType: String, tag: String?, extras: Bundle?): Intent?

    fun isAvailable(): Boolean
}
