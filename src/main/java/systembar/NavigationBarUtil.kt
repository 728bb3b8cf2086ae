package systembar

import android.content.Context
import android.view.ViewConfiguration
import android.view.Window

/** The navigation bar: its colour, and whether the device has one on screen. */
object NavigationBarUtil {

    @JvmStatic
    fun setColor(window: Window, color: Int) {
        window.navigationBarColor = color
    }

    /** A device without hardware keys draws its navigation bar on screen. */
    @JvmStatic
    fun hasNavigationBar(context: Context): Boolean {
        val id = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (id > 0) {
            return context.resources.getBoolean(id)
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
    }

    /** Whether the navigation bar takes room at the bottom now. */
    @JvmStatic
    fun isNavigationBarVisible(context: Context): Boolean {
        if (!hasNavigationBar(context)) {
            return false
        }
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return id > 0 && context.resources.getDimensionPixelSize(id) > 0
    }
}
