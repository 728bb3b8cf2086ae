package valmedex.ui.bindings

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2
import recyclerlist.ImageVideoListViewModel

class PageSelectionObserver<T>(val pageModel: ImageVideoListViewModel) : Observer<T>{
    override fun onChanged(o: T) {
        // The emitted Int is a page index, and that item is removed.
        pageModel.removeItem(o as Int)
    }
}
