package toolkit

import android.app.Activity
import android.content.Context
import android.view.View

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
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Adds the status bar's height to [view]'s top padding. */
    @JvmStatic
    fun applyTopInset(context: Context, view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(context),
            view.paddingRight, view.paddingBottom)
    }
}
