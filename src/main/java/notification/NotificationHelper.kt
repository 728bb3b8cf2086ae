package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import valmedex.ai.video.chat.R

/** Posts the app's short status notifications (such as "publishing"). */
class NotificationHelper(context: Context) {

    private val appContext = context.applicationContext

    /**
     * Posts a notification with [title] and [text] after [delayMillis], which goes away by itself
     * after [durationMillis]. [coverUrl] is not shown: the notification has no large image.
     */
    fun show(coverUrl: String, title: String, text: String, delayMillis: Long, durationMillis: Long) {
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, appContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(title)
            .setContentText(text)
            .setTimeoutAfter(durationMillis)
            .setAutoCancel(true)
            .build()
        Handler(Looper.getMainLooper()).postDelayed({ manager.notify(NOTIFICATION_ID, notification) }, delayMillis)
    }

    companion object {
        private const val CHANNEL_ID = "valmedex_publish"
        private const val NOTIFICATION_ID = 1001
    }
}
