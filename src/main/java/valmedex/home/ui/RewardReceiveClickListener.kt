/*
 * Forwards a tap on the tip's receive button to the popup's callback.
 */
package valmedex.home.ui

import android.view.View

/**
 * The tip's receive button.
 */
class RewardReceiveClickListener(private val popup: RewardTipPopup) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.callback.onRewardReceive()
    }
}
