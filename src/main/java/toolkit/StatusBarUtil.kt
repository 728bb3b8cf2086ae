package toolkit

import android.app.Activity
import util.ActivityStateUtil
import android.content.Context
import android.view.View
import android.view.Window

/** The status bar: its colour and text shade, and views that must start below it. */
object StatusBarUtil {

    /** Colours the status bar; [lightBar] asks for dark text on a light bar. */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: Int, lightBar: Boolean) {
        val window = activity.window
        window.statusBarColor = color
        val decor = window.decorView
        decor.systemUiVisibility = if (lightBar) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = ActivityStateUtil.getStatusBarHeight(context)

    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }

    /** Adds the status bar's height to [view]'s top padding. */
    @JvmStatic
    fun applyTopInset(context: Context, view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom)
    }
}
