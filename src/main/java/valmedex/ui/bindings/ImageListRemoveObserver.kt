/*
 * Removes the image at an emitted index from the shared model list and updates the adapter. It
 * then moves the selection to a neighbouring image and reports that image as a click.
 */
package valmedex.ui.bindings

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList

class ImageListRemoveObserver<T>(val dataSource: ValmeDexHorizontalImageList.ImageListModel, val imageList: ValmeDexHorizontalImageList) : Observer<T> {
    override fun onChanged(value: T) {
        val index = value as Int
        val images = dataSource.imageList
        if (index < 0 || index >= images.size) return
        images.removeAt(index)
        imageList.mDetailRecyclerViewAdapter.notifyItemRemoved(index)
        // The next image slides into index after removal. If the removed image was last, the
        // previous one is chosen instead: removing 2 of 3 selects 1, and removing the only image
        // selects nothing.
        if (index < images.size) {
            imageList.mDetailRecyclerViewAdapter.selectItem(index)
            val viewHolder = imageList.mDetailRecycleView.findViewHolderForAdapterPosition(index)
            // The click callback fires only when the row's view holder is currently found;
            // otherwise only the adapter selection changes.
            viewHolder?.let {
                val root = it.itemView
                imageList.getCallbacks().notifyItemClick(ValmeDexHorizontalImageList.ImageClickEvent(index, root).also {
                    it.imageHash = images[index].hashCode()
                })
            }
        } else if (index - 1 >= 0) {
            if (images.size > 0) {
                imageList.mDetailRecyclerViewAdapter.selectItem(index - 1)
                val viewHolder = imageList.mDetailRecycleView.findViewHolderForAdapterPosition(index - 1)
                viewHolder?.let {
                    val root = it.itemView
                    imageList.getCallbacks().notifyItemClick(ValmeDexHorizontalImageList.ImageClickEvent(index - 1, root).also {
                        it.imageHash = images[index - 1].hashCode()
                    })
                }
            }
        }
    }
}
