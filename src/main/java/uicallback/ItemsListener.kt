package uicallback

import com.velbeno.gifshow.valmedex.base.recycleview.ValmeDexRecycleViewModel
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2
import component.Callbacks

/** Hands a list's request for pages to the pager model. */
class ItemsListener(private val model: ValmeDexImageVideoViewPage2.PageModel) :
    Callbacks.ActionListener<ValmeDexRecycleViewModel.LoadMoreParams> {
    override fun onAction(t: ValmeDexRecycleViewModel.LoadMoreParams) {
        model.onAction(t)
    }
}
