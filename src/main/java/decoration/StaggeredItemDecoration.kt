/*
 * Spaces the columns of a staggered grid so that every column ends up the same width.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewAdapter
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel

/** Spacing of a staggered grid, by the span each row lands in (same fields as GridItemDecoration). */
class StaggeredItemDecoration(
    private val adapter: ValmeDexRecycleViewAdapter<*>,
    private val options: ValmeDexRecycleViewModel.StaggeredGridConfig
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view) - adapter.getHeaderCount()
        // Views without staggered layout params get no offsets.
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        // Full-span rows, headers and footers are skipped.
        if (index < 0 || index >= adapter.getDataCount() || params.isFullSpan) return
        val span = options.spanCount
        // The column is where the layout placed the row, not index % span.
        val column = params.spanIndex
        val total = options.itemOffset * 2 + options.columnSpacing * (span - 1)
        // For example, with itemOffset 8, columnSpacing 4 and span 2, total is 20: column 0 gets 8
        // left and 2 right, and column 1 gets 2 left and 8 right.
        outRect.left = options.itemOffset + column * options.columnSpacing - column * total / span
        outRect.right = total / span - outRect.left
        outRect.bottom = options.rowSpacing
    }
}
