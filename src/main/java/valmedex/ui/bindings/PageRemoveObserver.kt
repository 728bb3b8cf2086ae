/*
 * Casts each emitted value to Int and asks the list view model to remove the item at that index.
 */
package valmedex.ui.bindings

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2
import recyclerlist.ImageVideoListViewModel

class PageRemoveObserver<T>(val pageModel: ImageVideoListViewModel) : Observer<T>{
    override fun onChanged(value: T) {
        pageModel.removeItem(value as Int)
    }
}
