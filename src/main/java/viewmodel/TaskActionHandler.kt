package viewmodel

import app.valmedex.detail.ValmeDexDetailViewModel
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailBottomBarMy
import component.Callbacks

/**
 * Ties the detail page's bottom bar to a task set: the bar shows the set's buttons, and its
 * events, taken on the work shown, go on to the page's edit listener set before this handler.
 */
class TaskActionHandler(
    private val taskSet: WorkTaskSet,
    private val viewModel: ValmeDexDetailViewModel
) : Callbacks.ActionListener<ValmeDexDetailBottomBarMy.EditEvent> {

    private val pageListener = viewModel.bottomBar.editEvent

    init {
        viewModel.bottomBar.work = taskSet
    }

    override fun onAction(t: ValmeDexDetailBottomBarMy.EditEvent) {
        viewModel.updateSelectedWork()
        pageListener?.onAction(t)
    }
}
