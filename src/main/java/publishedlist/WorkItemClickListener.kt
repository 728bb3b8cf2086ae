/*
 * On a card tap, stores the position in listIndex and reports it to the model's callback. The
 * reported position is one lower when the content type counts a publish-button item, so position 3
 * is reported as 2.
 */
package publishedlist

import android.view.View
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

class WorkItemClickListener(
    private val workItem: ValmeDexSkitWorkMixData,
    private val position: Int,
    private val owner: PublishedSkitItemHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        workItem.listIndex = position
        val containsPublishButtonItem = owner.getCurrentModel().contentType.containsPublishButtonItem
        if (containsPublishButtonItem) { // 需要减去发布按钮所占的位置
            // The callback is optional; with none set, the tap only updates listIndex.
            owner.getCurrentModel().itemClickCallback?.run { onItemClick(position - 1, owner.workItemRootView) }
        } else { // 不需要减去发布按钮所占的位置
            owner.getCurrentModel().itemClickCallback?.run { onItemClick(position, owner.workItemRootView) }
        }
    }
}
