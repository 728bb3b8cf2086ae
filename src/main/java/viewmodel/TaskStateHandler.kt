package viewmodel

import app.upload.model.UploadTaskState
import app.valmedex.detail.ValmeDexDetailViewModel
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.util.rx.RxBus
import component.Callbacks

/**
 * A work of the task set was deleted on the detail page: the page's state follows, and the assets
 * grid takes the work out of the set's cell (at its place among the works the cell still holds: the
 * page keeps deleted works), or the whole cell once every work of the set is deleted.
 */
class TaskStateHandler(
    private val viewModel: ValmeDexDetailViewModel,
    private val taskSet: WorkTaskSet
) : Callbacks.FoldListener {
    override fun onFold(index: Int) {
        RxBus.INSTANCE.post(UploadTaskState().apply {
            fileToken = "my_create"
            errorCode = taskSet.adapterBindingPosition
            retryCount = taskSet.workList.orEmpty().take(index).count { !it.deleted }
            finished = taskSet.workList.orEmpty().all { it.deleted }
        })
        viewModel.workGroup = taskSet
        viewModel.updateSelectedWork()
        viewModel.updateSuccessState()
        viewModel.bottomBar.refresh()
    }
}
