/*
 * Converts each emitted Int index into a NotifyItemChange event and sends it through the list view
 * model's event callback; a non-Int value throws ClassCastException.
 */
package valmedex.ui.bindings

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2
import recyclerlist.ImageVideoListViewModel

class PageUpdateObserver<T>(val pageModel: ImageVideoListViewModel) : Observer<T> {
    override fun onChanged(value: T) {
        val index = value as Int
        pageModel.getEventCallback().onAction(ValmeDexRecycleViewModel.NotifyItemChange(index))
    }

}
