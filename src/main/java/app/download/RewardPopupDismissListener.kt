/*
 * Calls onHint(null) on the callback whenever the reward popup is dismissed, whatever the request
 * code.
 */
package app.download

import com.kwai.library.widget.popup.common.Popup
import com.kwai.library.widget.popup.common.PopupInterface

class RewardPopupDismissListener(private val callBack: RewardManager.RewardCallback) :
    PopupInterface.OnDismissListener {
    override fun onDismiss(popup: Popup, request: Int) {
        callBack.onHint(null)
    }
}
