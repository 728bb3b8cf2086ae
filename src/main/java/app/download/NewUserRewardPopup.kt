/*
 * Shows a reward image in a popup and decides what each tap does. onViewCreated sizes the image to
 * 74% of the screen width and keeps the drawable's shape. It then attaches two listeners, and both
 * dismiss the popup. Closing always reports the item through callback.onHint. Tapping the image
 * reports the item the same way when the user is logged in. Otherwise it starts a login, and the
 * login's runnable asks RewardManager for the pay reward instead of calling onHint.
 */
package app.download

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.valmedex.model.ShareCard
import util.ActivityStateUtil
import widget.ViewBinder
import com.kwai.library.widget.popup.common.Popup
import com.kwai.library.widget.popup.common.PopupInterface
import com.velbeno.gifshow.image.KwaiImageView
import valmedex.ai.video.chat.R

class NewUserRewardPopup(
    private val activity: Activity,
    private val drawable: Drawable,
    private val callback: RewardManager.RewardCallback,
    private val item: ShareCard?,
    type: Int
) : PopupInterface.LayoutCallback(type) {
    override fun onViewCreated(popup: Popup, view: View) {
        val image = ViewBinder.bindWidget(view, R.id.valmedex_reward_main_image) as KwaiImageView
        val close = ViewBinder.bindWidget<View>(view, R.id.valmedex_reward_close)
        // 默认大小
        val screenWidth = ActivityStateUtil.getScreenWidth(activity)
        val layoutParams = image.layoutParams
        // The result is truncated to an integer, so a 1080-pixel-wide screen gives 799 (1080 ×
        // 0.74 = 799.2).
        layoutParams.width = (screenWidth * 0.74f).toInt()
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With the width fixed and the height set to WRAP_CONTENT, the aspect ratio sets the
        // height. For example, a 600×800 drawable gives 0.75, so a width of 799 yields a height of
        // about 1065.
        image.setAspectRatio(drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight)
        image.setImageDrawable(drawable)
        // Assigning the mutated params back makes the view request a new layout, so the width
        // change takes effect.
        image.layoutParams = layoutParams
        image.setOnClickListener(ImageClickListener(popup, activity, callback, item))
        close.setOnClickListener(CloseClickListener(popup, callback, item))
    }

    private class ImageClickListener(
        private val popup: Popup,
        private val activity: Activity,
        private val callback: RewardManager.RewardCallback,
        private val item: ShareCard?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            popup.dismiss()
            // The popup is already dismissed before login starts, so the login flow runs with no
            // popup on screen.
            if (!RequestDispatcher.isLogin()) {
                RequestDispatcher.login(activity,
                    OpenLoginRunnable(activity, callback)
                )
            } else {
                callback.onHint(item)
            }
        }

        private class OpenLoginRunnable(
            private val activity: Activity,
            private val callback: RewardManager.RewardCallback
        ) : Runnable {
            override fun run() {
                // Runs as the login runnable, passing the same callback that was given to the
                // popup.
                RewardManager.getPayReward(activity, false, true, callback)
            }
        }
    }

    private class CloseClickListener(
        private val popup: Popup,
        private val callback: RewardManager.RewardCallback,
        private val item: ShareCard?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            popup.dismiss()
            callback.onHint(item)
        }
    }
}
