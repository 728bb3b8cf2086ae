/*
 * Redraws an item's star icon and star count each time the observed value changes, reading both
 * from the captured work data.
 */
package valmedex.mylike

import androidx.lifecycle.Observer
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import valmedex.ai.video.chat.R

class LikeStateObserver<T>(
    private val viewHolder: MyLikeItemViewHolder,
    private val workData: ValmeDexSkitWorkMixData,
    private val position: Int
) : Observer<T> {
    override fun onChanged(changed: T) {
        viewHolder.run {
            // The starred flag picks the liked or unliked star drawable.
            mLikeStateView.setImageResource(if (workData.starred) R.drawable.valmedex_star_liked else R.drawable.valmedex_star_like)
            mLikeCountView.text = "${workData.starNum}"
        }
    }
}
