package valmedex.home.ui

import android.view.View

/**
 * Closes the reward tip if it is still showing (posted on its anchor, after a delay).
 */
class RewardTipDismissTask(private val anchor: View, private val tip: RewardTipPopup) : Runnable {
    override fun run() {
        if (tip.popup.isShowing()) {
            tip.popup.dismiss()
        }
    }
}
