package helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Runs work that saves files to shared storage, once the app may write there. */
object PermissionRequester {

    private const val REQUEST_CODE = 1001

    /**
     * From Android 10 on, saving through MediaStore needs no permission and [action] runs at once;
     * before that it runs if storage may be written, else the permission is asked for and the user
     * starts again once it is granted.
     */
    @JvmStatic
    fun requestPermission(activity: Activity, action: Runnable) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        ) {
            action.run()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        }
    }
}
