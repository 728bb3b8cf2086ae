/*
 * Base activity that reapplies its status bar treatment on every resume, but only while the
 * activity is still valid and immersive mode is enabled. Fullscreen is cleared and forced off each
 * time. Only on API 23 and above, and only if the window had been fullscreen, does it also switch
 * to light status bar icons and paint the status bar with the theme's actionbarBackground color.
 */
package app.ui.immersive

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.utility.ImmersiveHelper
import valmedex.ai.video.chat.R
import util.ActivityStateUtil
import util.ImmersiveChecker

abstract class BaseImmersiveActivity : GifshowActivity() {

    var statusBarHelper: ImmersiveHelper? = null

    var viewCache: HashMap<Any, Any>? = null

    // Leaves fullscreen; a window that was fullscreen gets a light status bar tinted with the action bar background.
    private fun applyImmersiveStatusBar() {
        if (ActivityStateUtil.isActivityInvalid(this)) {
            return
        }
        if (ImmersiveChecker.isImmersiveEnabled(this)) {
            val winParams = window
                .attributes
            // Must be read before clearFlags below, otherwise the flag is already gone and the
            // light status bar branch can never run.
            val isFullscreen = winParams
                .flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

            window
                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFullscreen) {
                val decorView = window.decorView
                // Assigns rather than combines flags, so any systemUiVisibility flags set earlier
                // are replaced by this single one.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                val typedValue = TypedValue()
                this.theme.resolveAttribute(
                    R.attr.actionbarBackground,
                    typedValue, true
                )
                window.statusBarColor = typedValue.data
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Running after super.onResume restores the status bar each time the activity comes back
        // to the foreground.
        applyImmersiveStatusBar()
    }
}
