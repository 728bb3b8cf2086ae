/*
 * Copies a new page index into the image list's selection and the video model's scroll index,
 * ignoring null or out-of-range values.
 */
package app.valmedex.detail

import androidx.lifecycle.Observer

internal class PageIndexObserver(
    private val owner: HistoryDetailPage.DetailViewModel
) : Observer<Int?> {
    override fun onChanged(index: Int?) {
        if (index != null && index >= 0 && index < owner.imageListModel.imageList.size) {
            owner.imageListModel.selectedIndex.setValue(index)
            owner.imageVideoModel.scrollIndex.setValue(index)
        }
    }
}
