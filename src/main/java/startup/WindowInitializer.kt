package startup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.core.content.ContextCompat
import valmedex.ai.video.chat.R

/**
 * Prepares the home window before its content is set: the app background behind the content and
 * a transparent status bar.
 */
object WindowInitializer {
    fun init(activity: Activity, window: Window) {
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.valmedex_main_bg_color)))
        window.statusBarColor = Color.TRANSPARENT
    }
}
