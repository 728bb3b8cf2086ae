/*
 * Places every item again on each layout pass, starting from the top-left padding corner, and
 * moves to a new line when the next item would pass the right padding edge. Auto-measure lets
 * RecyclerView size itself from the result.
 */
package com.velbeno.gifshow.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Lays items out left to right, starting a new line when the next one does not fit (tags). */
class FlexBoxLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            // The first item on a line is never wrapped, so an item wider than the row gets its
            // own line and overflows. With right at 300, x at 250 and w at 80, the item starts a
            // new line at paddingLeft.
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            layoutDecorated(view, x, y, x + w, y + h)
            x += w
            // The line height is that of its tallest item, so the next line starts below that
            // item.
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
