package publishedlist

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

/**
 * Redraws the star state of the card when its work signals a change.
 */
class NotifyItemObserver(
    private val holder: PublishedSkitItemHolder,
    private val workData: ValmeDexSkitWorkMixData,
    private val position: Int
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            holder.bindLikeState(workData, position)
        }
    }
}
