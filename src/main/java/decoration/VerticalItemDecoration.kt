/*
 * Sets the per-row offsets that RecyclerView adds around each item of a vertical list.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewAdapter
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel

/** Spacing of a vertical list: startSpacing before the first data row, endSpacing after each one. */
class VerticalItemDecoration(
    private val options: ValmeDexRecycleViewModel.LinearConfig,
    private val adapter: ValmeDexRecycleViewAdapter<*>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Headers are subtracted, so index 0 is the first data row.
        val index = parent.getChildAdapterPosition(view) - adapter.getHeaderCount()
        // Footers and views with no position (-1) fall outside the range and keep zero offsets.
        if (index < 0 || index >= adapter.getDataCount()) return
        // Only row 0 gets the top gap; each later row sits endSpacing below the one before.
        if (index == 0) outRect.top = options.startSpacing
        outRect.bottom = options.endSpacing
    }
}
