package valmedex.feed.workitem

import feedaction.WorkItemAction
import feedevent.ComponentEvent
import feedevent.ComponentEventListener

/**
 * Forwards events from the bottom info component to the item model. It is registered only for
 * WorkItemAction, and the cast throws for any other type.
 */
class WorkItemActionListener<T : ComponentEvent>(private val model: WorkItemPresenter.WorkItemModel) : ComponentEventListener<T> {
    override fun onEvent(workItemAction: T) {
        model.dispatchEvent(workItemAction as WorkItemAction)
    }
}
