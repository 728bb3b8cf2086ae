/*
 * Forwards the hint card to the callback when the new-user reward dialog is dismissed, but only
 * while PayRewardConfig is enabled.
 */
package app.download

import app.valmedex.model.ShareCard
import com.kwai.library.widget.popup.common.Popup
import com.kwai.library.widget.popup.common.PopupInterface

class NewUserDismissListener(private val callBack: RewardManager.RewardCallback, private val hintInfo: ShareCard) : PopupInterface.OnDismissListener {
    override fun onDismiss(popup: Popup, request: Int) {
        if (PayRewardConfig.isEnabled()) {
            callBack.onHint(hintInfo)
        }
    }
}
