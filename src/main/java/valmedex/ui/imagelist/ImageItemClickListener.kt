/*
 * Opens the single-image viewer for a tapped thumbnail, passing the item's URL, the tapped view
 * and the event's image hash, with context from the binder.
 */
package valmedex.ui.imagelist

import app.download.ValmeDexNavigator
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList
import valmedex.component.event.ComponentEvent
import valmedex.component.event.ComponentListener

class ImageItemClickListener<T : ComponentEvent>(private val model: ValmeDexHorizontalImageList.ImageListModel, private val presenter: HorizontalImageListBinder) : ComponentListener {
    override fun onEvent(componentEvent: ComponentEvent) {
        val event = componentEvent as ValmeDexHorizontalImageList.ImageClickEvent
        // Indices outside the current list are ignored, so the tap does nothing.
        if (event.index >= 0 && event.index < model.imageList.size) {
            val imageModel = model.imageList[event.index]
            ValmeDexNavigator.openSingleWatch(
                presenter.context,
                imageModel.url,
                null,
                event.view,
                event.imageHash
            )
        }
    }
}
