/*
 * Forwards a click on an item to the model's click callback, passing the holder's bound position
 * and the clicked view.
 */
package valmedex.mylike

import android.view.View
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

class ItemClickListener(
    private val viewHolder: MyLikeItemViewHolder,
    private val model: MyLikeItemViewHolder.MyLikeItemModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        (viewHolder.data as ValmeDexSkitWorkMixData?)?.also {
            model.clickCallback?.onItemClick(viewHolder.getBindPosition(), view)
        }
    }
}
