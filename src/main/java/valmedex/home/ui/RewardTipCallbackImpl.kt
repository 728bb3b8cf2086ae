package valmedex.home.ui

import android.app.Activity
import app.download.RequestDispatcher

/**
 * "Receive" on the reward tip: closes the tip and asks the user to log in, which grants the
 * new-user reward.
 */
class RewardTipCallbackImpl(private val view: MemberStateView, private val activity: Activity) :
    RewardTipPopup.RewardTipCallback {
    override fun onRewardReceive() {
        if (view.rewardTip?.popup?.isShowing() == true) {
            view.rewardTip?.popup?.dismiss()
        }
        RequestDispatcher.login(activity, null)
    }
}
