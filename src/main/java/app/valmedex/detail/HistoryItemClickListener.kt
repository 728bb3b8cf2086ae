/*
 * Opens the current model's item when a list entry is clicked. Audio items go to the history
 * detail screen through the navigator. Other items start a single-fragment activity that hosts the
 * watch fragment, passing the item and clicked position, and use a transition from the clicked
 * view.
 */
package app.valmedex.detail

import android.content.Intent
import android.view.View
import com.velbeno.gifshow.valmedex.base.activity.ValmeDexSingleFragmentActivity
import com.velbeno.gifshow.valmedex.detail.watchpage.ValmeDexWorkWatchFragment
import app.download.ValmeDexNavigator
import component.Callbacks

internal class HistoryItemClickListener(
    private val owner: HistoryDetailPage
) : Callbacks.ItemClickCallback<View, Int> {
    override fun onItemClick(view: View, pos: Int) {
        val item = owner.getCurrentModel().item
        // With no current item the click does nothing, and the clicked position is not used.
        item ?: return
        val activity = owner.activity

        if (item.isAudioType()) {
            ValmeDexNavigator.openHistoryDetail(owner.context, item, "generate_finish")
        } else {
            val intent = Intent(activity, ValmeDexSingleFragmentActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("fragment", ValmeDexWorkWatchFragment::class.java)
                putExtra("valmedex_history_item", item)
                putExtra("index", pos)
            }
            if (view != null) {
                ValmeDexNavigator.startWithTransition(activity, intent, view)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
