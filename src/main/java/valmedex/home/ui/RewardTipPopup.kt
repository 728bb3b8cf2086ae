/*
 * Builds the content of a reward tip window from a ShareCard, styled by login and VIP state. The
 * constructor does all the work, so the window is filled as soon as the object exists. The title
 * and subtitle come straight from the card.
 */
package valmedex.home.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.download.ValmedexUserManager
import app.download.RequestDispatcher
import app.valmedex.model.ShareCard
import valmedex.ai.video.chat.R
import tips.RewardTipWindow

class RewardTipPopup(
    val activity: Activity,
    val hintInfo: ShareCard,
    val callback: RewardTipCallback
) {
    var popup = RewardTipWindow(activity)

    init {
        // Clears the container so only this layout is inside it.
        this.popup.container.removeAllViews()
        val inflater = LayoutInflater.from(popup.context)
        this.popup.contentView = inflater.inflate(R.layout.valmedex_new_user_reward_tip, null).apply {
            this@RewardTipPopup.popup.container.addView(this)
        }
        // The layout is inflated with a null parent, so it has no layout params until addView
        // assigns them. The cast relies on those params being FrameLayout.LayoutParams.
        this.popup.contentView.layoutParams = (this.popup.contentView.layoutParams as FrameLayout.LayoutParams).apply {
            width = FrameLayout.LayoutParams.WRAP_CONTENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
        }
        val view = this.popup.contentView
        val title = view.findViewById<TextView>(R.id.valmedex_reward_title)
        val content = view.findViewById<TextView>(R.id.valmedex_reward_content)
        val vipTag = view.findViewById<ImageView>(R.id.valmedex_reward_vip_tag)
        val receiveButton = view.findViewById<Button>(R.id.valmedex_reward_receive_button)
        title.text = this.hintInfo.title
        content.text = this.hintInfo.subtitle
        // Logged-out users get the receive button and the green accent. Logged-in VIP users get
        // the VIP tag, the gold accent and the gold background. All other users get only the green
        // accent.
        if(!RequestDispatcher.isLoggedIn()) {
            receiveButton.visibility = View.VISIBLE
            receiveButton.setOnClickListener(RewardReceiveClickListener(this))
            this.popup.setAccentColor(this.activity.resources.getColor(R.color.valmedex_color_theme_green2))
        } else if(ValmedexUserManager.isVipActive()) {
            vipTag.visibility = View.VISIBLE
            this.popup.setAccentColor(this.activity.resources.getColor(R.color.valmedex_color_vip_gold_end_color))
            view.background = this.activity.resources.getDrawable(R.drawable.valmedex_vipgold_gradient_radius8)
        } else {
            this.popup.setAccentColor(this.activity.resources.getColor(R.color.valmedex_color_theme_green2))
        }
    }

    /**
     * Single-method callback supplied by whoever creates the popup.
     */
    interface RewardTipCallback {
        fun onRewardReceive()
    }
}
