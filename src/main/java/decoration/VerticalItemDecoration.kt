package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewAdapter
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel

/** Spacing of a vertical list: startIndex before the first data row, endIndex after each one. */
class VerticalItemDecoration(
    private val options: ValmeDexRecycleViewModel.SimpleConfig,
    private val adapter: ValmeDexRecycleViewAdapter<*>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view) - adapter.getHeaderCount()
        if (index < 0 || index >= adapter.getDataCount()) return
        if (index == 0) outRect.top = options.startIndex
        outRect.bottom = options.endIndex
    }
}
