/*
 * Builds a popup whose rows sit in a vertical LinearLayout: clear empties it, addItem appends a
 * row, and show places it below an anchor. Rows stay between shows until clear is called.
 */
package app.menu

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** Popup menu of icon-and-label rows shown below an anchor; a tap runs the row's listener and closes it. */
class ActionMenu(private val activity: Activity) {
    private val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    fun clear() {
        content.removeAllViews()
    }

    fun addItem(iconId: Int, label: String, listener: View.OnClickListener) {
        val item = TextView(activity)
        item.text = label
        item.gravity = Gravity.CENTER_VERTICAL
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
        item.setOnClickListener {
            // The menu is dismissed before the row's listener runs.
            popup.dismiss()
            listener.onClick(it)
        }
        content.addView(item)
    }

    /**
     * x and y offset the popup from the anchor's bottom-left corner.
     */
    fun show(anchor: View, x: Int, y: Int) {
        popup.showAsDropDown(anchor, x, y)
    }
}
