/*
 * Turns an Int index emitted by LiveData into an insert notification for the horizontal image
 * list's adapter.
 */
package valmedex.ui.bindings

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList

class ImageListInsertObserver<T>(val dataSource: ValmeDexHorizontalImageList.ImageListModel, val imageList: ValmeDexHorizontalImageList) : Observer<T> {
    override fun onChanged(value: T) {
        val index = value as Int
        // The item must already be in imageList, so an index equal to size is rejected too.
        if (index < 0 || index >= dataSource.imageList.size) return
        imageList.mDetailRecyclerViewAdapter.notifyItemInserted(index)
    }
}
