package viewmodel

import app.prefs.CommonPrefs
import app.valmedex.detail.ValmeDexDetailViewModel
import app.valmedex.model.WorkTaskSet
import component.Callbacks

/**
 * A work of the task set was deleted on the detail page: the page's state follows, and the
 * assets grid reloads when it is shown next.
 */
class TaskStateHandler(
    private val viewModel: ValmeDexDetailViewModel,
    private val taskSet: WorkTaskSet
) : Callbacks.FoldListener {
    override fun onFold(index: Int) {
        CommonPrefs.putValue("created_changed", true)
        viewModel.workGroup = taskSet
        viewModel.updateSelectedWork()
        viewModel.updateSuccessState()
        viewModel.bottomBar.refresh()
    }
}
