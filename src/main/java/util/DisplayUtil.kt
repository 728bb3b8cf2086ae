/*
 * Converts dp to pixels and reads strings, colors and drawables through the app context that
 * AppContextHolder holds.
 */
package util

import android.content.res.Resources
import android.graphics.drawable.Drawable
import appenv.AppContextHolder

object DisplayUtil {
    /**
     * Uses the system display's density, not a context's; adding 0.5 rounds to nearest, so 10dp at
     * density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    @JvmStatic
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp(dp)

    /** The app's resources (its strings, colors and plurals), not the system's. */
    @JvmStatic
    fun getAppResources(): Resources = AppContextHolder.getAppContext().resources

    @JvmStatic
    fun getString(resId: Int): String = getAppResources().getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = getAppResources().getColor(resId, null)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable = getAppResources().getDrawable(resId, null)

    /**
     * Same rounding, but with the density of the given context's resources.
     */
    @JvmStatic
    fun dip2px(context: android.content.Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** [dp] in pixels of [context]'s display. */
    @JvmStatic
    fun dpToPx(context: android.content.Context, dp: Float): Int = dip2px(context, dp)

    @JvmStatic
    fun string(resId: Int): String = getString(resId)

    /**
     * The args fill the resource's format string.
     */
    @JvmStatic
    fun formatString(resId: Int, vararg args: Any?): String = getAppResources().getString(resId, *args)
}
