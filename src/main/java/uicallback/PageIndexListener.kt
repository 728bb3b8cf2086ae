package uicallback

import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2
import component.Callbacks

/** Tells the pager model's fold listener which page is now shown. */
class PageIndexListener(private val model: ValmeDexImageVideoViewPage2.PageModel) : Callbacks.FoldListener {
    override fun onFold(index: Int) {
        model.foldListener?.onFold(index)
    }
}
