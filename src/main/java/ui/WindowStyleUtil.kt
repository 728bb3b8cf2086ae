package ui

import android.content.Context
import android.view.View

object WindowStyleUtil {
    /** Keeps the page's content below the status bar by padding its root view by the bar's height. */
    @JvmStatic
    fun setupStatusBar(context: Context, rootView: View) {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        rootView.setPadding(rootView.paddingLeft, height, rootView.paddingRight, rootView.paddingBottom)
    }
}
