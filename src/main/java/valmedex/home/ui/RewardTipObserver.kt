/*
 * Shows or dismisses the reward tip popup under the member card as the reward LiveData changes.
 */
package valmedex.home.ui

import androidx.lifecycle.Observer
import app.download.ValmedexUserManager
import app.valmedex.model.ShareCard
import tips.RewardTipPositionTask

class RewardTipObserver<T>(private val view: MemberStateView): Observer<T> {
    override fun onChanged(t: T) {
        t as ShareCard?
        if(ValmedexUserManager.isVipActive()) {
            // VIP users get no extra handling here
        }
        if(t != null) {
            // No popup is built when getDialogHost returns null, and rewardTip is then set to
            // null.
            view.rewardTip = view.getDialogHost()?.let { activity ->
                RewardTipPopup(activity, t, RewardTipCallbackImpl(view, activity))
            }
            view.rewardTip?.also {
                val anchor = view.rewardTipPosition
                val popup = it.popup
                // Positioning is posted to the popup root's queue. An exception from showing is
                // only printed, and the dismiss task is still scheduled for 7000 ms later.
                popup.root.post(RewardTipPositionTask(anchor, popup, 0))
                try {
                    popup.window.showAsDropDown(anchor, 0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                anchor.postDelayed(RewardTipDismissTask(anchor, it), 7000L)
            }
        } else {
            // A null card dismisses only the current popup, and only if it is showing.
            if(view.rewardTip?.popup?.isShowing() == true) {
                view.rewardTip?.popup?.dismiss()
            }
        }
    }
}
