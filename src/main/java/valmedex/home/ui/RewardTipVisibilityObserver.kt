package valmedex.home.ui

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows or hides the member card; hiding it also closes a showing reward tip.
 */
class RewardTipVisibilityObserver(
    private val view: MemberStateView,
    private val data: MemberStateView.MemberStateData
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        view.itemView.visibility = if (value) View.VISIBLE else View.GONE
        if (!value && view.rewardTip?.popup?.isShowing() == true) {
            view.rewardTip?.popup?.dismiss()
        }
    }
}
