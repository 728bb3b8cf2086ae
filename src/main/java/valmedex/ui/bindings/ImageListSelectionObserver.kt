/*
 * Passes an emitted Int index to the adapter's selectItem, with no bounds check of its own.
 */
package valmedex.ui.bindings

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList

class ImageListSelectionObserver<T>(val imageList: ValmeDexHorizontalImageList) : Observer<T>{
    override fun onChanged(value: T) {
        val index = value as Int
        imageList.mDetailRecyclerViewAdapter.selectItem(index)
    }

}
