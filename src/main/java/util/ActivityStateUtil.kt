package util

import android.content.Context

object ActivityStateUtil {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun dp(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp(context, dp)

    @JvmStatic
    fun px2dip(context: Context, px: Int): Float = px / context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Height of the activity's window content (the screen less what the system keeps). */
    @JvmStatic
    fun getActivityHeight(activity: android.app.Activity): Int {
        val height = activity.window.decorView.height
        return if (height > 0) height else getScreenHeight(activity)
    }

    /** Pads [view] by the status bar's height, so that it starts below the bar. */
    @JvmStatic
    fun fitStatusBar(view: android.view.View) {
        view.setPadding(view.paddingLeft, getStatusBarHeight(view.context), view.paddingRight, view.paddingBottom)
    }

    /** Height of the on-screen navigation bar, from the system's dimension (0 when it has none). */
    fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
