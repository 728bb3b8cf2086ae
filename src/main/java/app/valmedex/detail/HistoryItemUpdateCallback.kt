/*
 * Receives poll results for a task set and applies each finished work to the thumbnail and pager
 * entries at the same position. It first forwards the set to the model's itemCallback. It then
 * walks the work list and acts on works that are no longer running and whose workId is in workMap.
 * For those it rewrites url, cover and status and posts the changed position to updatedPosition
 * and updateIndex, so the views can refresh just that row.
 */
package app.valmedex.detail

import app.download.ValmedexTaskPoller
import app.valmedex.model.ValmedexWork
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.valmedex.model.ValmeDexStatus
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexImageVideoViewPage2.ItemModel

class HistoryItemUpdateCallback(val viewModel: HistoryDetailPage.DetailViewModel) :
    ValmedexTaskPoller.TaskCallback {
    override fun onTaskUpdated(taskSet: WorkTaskSet, refreshTask: Boolean) {
        viewModel.itemCallback?.onAction(taskSet)
        // index advances for every work, skipped ones included, so it matches the position
        // bindData used; with [A running, B finished], A is skipped at 0 and B updates entry 1.
        var index = 0

        if (taskSet.workList != null) {
            val iterator = (taskSet.workList as List<ValmedexWork?>).iterator()
            while (iterator.hasNext()) {
                val work = iterator.next() as ValmedexWork
                if (
                    work.status != ValmeDexStatus.RUNNING.value &&
                        viewModel.workMap.containsKey(work.workId)
                ) {
                    viewModel.workMap[work.workId] = work

                    run {
                        val listModelList = viewModel.imageListModel.imageList
                        // The range check ignores works beyond the entries built at bind time.
                        if (index in 0..<listModelList.size) {
                            val model =
                                listModelList.get(index)
                            if (work.isSuccessStatus()) {
                                model.url = work.coverUrl()
                                model.updateStatus(ValmeDexHorizontalImageList.ImageModel.Status.SUCCESS)
                            }
                            // A finished work that is neither success nor failure keeps its entry
                            // unchanged but still posts its index.
                            if (work.isFailureStatus()) {
                                model.updateStatus(ValmeDexHorizontalImageList.ImageModel.Status.FAIL)
                            }
                            viewModel.imageListModel.updatedPosition.setValue(index)
                        }
                    }

                    run {
                        val pageModelList = viewModel.imageVideoModel.items
                        if (index in 0..<pageModelList.size) {
                            val model =
                                pageModelList.get(index)
                            if (work.isSuccessStatus()) {
                                model.url = (work.resource?.url) ?: ""
                                model.cover = work.coverUrl()
                                model.status = ItemModel.Status.SUCCESS
                            }
                            if (work.isFailureStatus()) {
                                model.status = ItemModel.Status.FAIL
                            }
                            viewModel.imageVideoModel.updateIndex.setValue(index)
                        }
                    }
                }
                index++
            }
        }
    }
}
