package activityresult

import android.content.Intent

/** Told the result of a page started for a result. */
fun interface ActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
