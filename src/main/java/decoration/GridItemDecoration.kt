package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewAdapter
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel

/**
 * Spacing of a grid: columnSpacing between columns, rowSpacing between rows, itemOffset at the left and
 * right edges. Header and footer rows get none.
 */
class GridItemDecoration(
    private val adapter: ValmeDexRecycleViewAdapter<*>,
    private val options: ValmeDexRecycleViewModel.GridConfig
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view) - adapter.getHeaderCount()
        if (index < 0 || index >= adapter.getDataCount()) return
        val column = index % options.spanCount
        val span = options.spanCount
        // Each column gives up the same width: edges and gaps are spread over the columns.
        val total = options.itemOffset * 2 + options.columnSpacing * (span - 1)
        outRect.left = options.itemOffset + column * options.columnSpacing - column * total / span
        outRect.right = total / span - outRect.left
        if (index >= span) outRect.top = options.rowSpacing
    }
}
