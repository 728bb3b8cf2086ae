package loginhelper

import activityresult.ActivityResultListener
import android.content.Intent

/** Hands the result of a login page to the caller's [listener]. */
class FullscreenLoginListener(private val listener: ActivityResultListener?) : ActivityResultListener {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        listener?.onActivityResult(requestCode, resultCode, data)
    }
}
