package uiutil

import android.view.Window

/** Status bar colour of a window. */
object StatusBarUtils {
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }
}
