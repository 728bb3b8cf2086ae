package valmedex.ui.bindings

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList

class ImageListRemoveObserver<T>(val dataSource: ValmeDexHorizontalImageList.ImageListModel, val imageList: ValmeDexHorizontalImageList) : Observer<T> {
    override fun onChanged(o: T) {
        val index = o as Int
        val images = dataSource.imageList
        if (index < 0 || index >= images.size) return
        // The data is removed before notifying, so the adapter sees the shortened list.
        images.removeAt(index)
        imageList.mDetailRecyclerViewAdapter.notifyItemRemoved(index)
        // The next image slides into this index and gets selected; removing the last image selects
        // the new last one.
        if (index < images.size) {
            imageList.mDetailRecyclerViewAdapter.selectItem(index)
            // With no laid-out holder, the click callback is skipped but the selection stays.
            val view = imageList.mDetailRecycleView.findViewHolderForAdapterPosition(index)
            view?.let {
                val root = it.itemView
                imageList.getCallbacks().notifyItemClick(ValmeDexHorizontalImageList.ImageClickEvent(index, root).also {
                    it.imageHash = (images[index] as ValmeDexHorizontalImageList.ImageModel).hashCode()
                })
            }
        } else if (index - 1 >= 0) {
            if (images.size > 0) {
                imageList.mDetailRecyclerViewAdapter.selectItem(index - 1)
                val view = imageList.mDetailRecycleView.findViewHolderForAdapterPosition(index - 1)
                view?.let {
                    val root = it.itemView
                    imageList.getCallbacks().notifyItemClick(ValmeDexHorizontalImageList.ImageClickEvent(index - 1, root).also {
                        it.imageHash = (images[index - 1] as ValmeDexHorizontalImageList.ImageModel).hashCode()
                    })
                }
            }
        }
    }
}
