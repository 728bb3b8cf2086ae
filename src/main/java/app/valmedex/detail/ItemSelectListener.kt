/*
 * Handles a selection from the horizontal image list. It moves the video model's scroll index to
 * the chosen item's index and passes the same index to the fold listener when one is set.
 */
package app.valmedex.detail

import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList
import valmedex.component.event.ComponentEvent
import valmedex.component.event.ComponentListener

internal class ItemSelectListener<T : ComponentEvent>(
    private val owner: HistoryDetailPage.DetailViewModel
) : ComponentListener {
    override fun onEvent(event: ComponentEvent) {
        // Only image-list item events are expected, since any other event type fails this cast.
        val item = event as ValmeDexHorizontalImageList.ImageItem
        owner.imageVideoModel.scrollIndex.setValue(item.getIndex())

        val listener = owner.foldListener
        if (listener != null) {
            listener.onFold(item.getIndex())
        }
    }
}
