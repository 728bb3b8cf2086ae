package util

import android.view.View

/**
 * Finds the widget of a view by id.
 */
object ViewBinder {
    @JvmStatic
    fun <T : View> bindWidget(view: View, id: Int): T = view.findViewById(id)
}
