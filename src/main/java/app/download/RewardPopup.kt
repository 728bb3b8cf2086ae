/*
 * Fills the daily reward popup's layout with the reward count and wires its button. The count
 * shown is rewardPoints divided by 100 with the remainder dropped, so 250 shows 2 and 99 shows 0.
 * Pressing the button dismisses the popup and then calls onHint(null) on the callback.
 */
package app.download

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.kwai.library.widget.popup.common.Popup
import com.kwai.library.widget.popup.common.PopupInterface
import valmedex.ai.video.chat.R
import widget.ViewBinder

class RewardPopup(
    private val rewardPoints: Long,
    private val callBack: RewardManager.RewardCallback,
    layoutRes: Int
) : PopupInterface.LayoutCallback(layoutRes) {

    override fun onViewCreated(popup: Popup, view: View) {
        val button = ViewBinder.bindWidget(view, R.id.valmedex_reward_btn) as Button
        (ViewBinder.bindWidget(view, R.id.reward_count) as TextView).text =
            (rewardPoints / 100).toInt().toString()
        button.setOnClickListener(RewardButtonClickListener(popup, callBack))
    }

    class RewardButtonClickListener(
        private val popup: Popup,
        private val callBack: RewardManager.RewardCallback
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            popup.dismiss()
            callBack.onHint(null)
        }
    }
}
