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

    /** True when there is no activity or it is finishing or destroyed, so its window must not be touched. */
    @JvmStatic
    fun isActivityInvalid(activity: android.app.Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /** Height of the on-screen navigation bar, from the system's dimension (0 when it has none). */
    fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The screen's orientation now (Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE). */
    @JvmStatic
    fun getScreenOrientation(context: Context): Int = context.resources.configuration.orientation

    /** Height of the on-screen navigation bar in [orientation], from the system's dimension (0 when it has none). */
    @JvmStatic
    fun getNavigationBarHeight(context: Context, orientation: Int): Int {
        val name = if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) "navigation_bar_height_landscape" else "navigation_bar_height"
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Closes the soft keyboard of [activity]'s window. */
    @JvmStatic
    fun hideSoftInput(activity: android.app.Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
