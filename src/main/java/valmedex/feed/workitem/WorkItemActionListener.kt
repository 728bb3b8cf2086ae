/*
 * Forwards each component event to the model's dispatch, casting it to WorkItemAction, so any
 * other event type throws.
 */
package valmedex.feed.workitem

import feedaction.WorkItemAction
import valmedex.component.event.ComponentEvent
import valmedex.component.event.ComponentListener

class WorkItemActionListener<T : ComponentEvent>(private val model: WorkItemPresenter.WorkItemModel) : ComponentListener {
    override fun onEvent(event: ComponentEvent) {
        model.dispatch(event as WorkItemAction)
    }
}
