/*
 * Opens the history detail screen for the clicked work set, after storing on that set the position
 * the holder is bound to at click time.
 */
package valmedex.mywork.ui

import android.view.View
import app.download.ValmeDexNavigator
import app.valmedex.model.WorkTaskSet

class WorkItemClickListener(private val workItem: WorkTaskSet, private val holder: MyWorkItemHolder) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        workItem.adapterBindingPosition = holder.getBindPosition()
        ValmeDexNavigator.openHistoryDetail(
            holder.context, workItem,
            "my_create", null, holder.workItemView,
            true)
    }
}
