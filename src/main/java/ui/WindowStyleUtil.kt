package ui

import android.content.Context
import util.ActivityStateUtil
import android.view.View

object WindowStyleUtil {
    /** Keeps the page's content below the status bar by padding its root view by the bar's height. */
    @JvmStatic
    fun setupStatusBar(context: Context, rootView: View) {
        val height = ActivityStateUtil.getStatusBarHeight(context)
        rootView.setPadding(rootView.paddingLeft, height, rootView.paddingRight, rootView.paddingBottom)
    }
}
