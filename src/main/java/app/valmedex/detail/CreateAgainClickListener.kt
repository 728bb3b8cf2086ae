/*
 * Handles taps on the create-again button: when the feature isn't enabled it only shows a toast,
 * otherwise it disables and dims the button, sends a GENERATE_AGAIN edit event, and restores the
 * button five seconds later.
 */
package app.valmedex.detail

import android.view.View
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailBottomBarMy
import valmedex.ai.video.chat.R
import toast.ToastUtil

class CreateAgainClickListener(
    private val enabled: Boolean,
    private val bottomBar: ValmeDexDetailBottomBarMy,
    private val editListener: ValmeDexDetailBottomBarMy.BottomBarModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!enabled) {
            ToastUtil.showToast(
                R.style.valmedex_toast_common,
                bottomBar.getString(R.string.valmedex_cur_version_no_support)
            )
            return
        }

        bottomBar.mBtnCreateAgain.setEnabled(false)
        bottomBar.mBtnCreateAgain.setAlpha(0.5f)

        // If no edit event listener is set, nothing is sent, but the button still stays disabled
        // until it is restored.
        editListener.editEvent?.onAction(ValmeDexDetailBottomBarMy.EditEvent.GENERATE_AGAIN)
        // Re-enable the button after a delay to block repeated taps
        bottomBar.mBtnCreateAgain.postDelayed(RestoreButtonRunnable(bottomBar), 5000L)
    }

    class RestoreButtonRunnable(private val bottomBar: ValmeDexDetailBottomBarMy) : Runnable {
        override fun run() {
            bottomBar.mBtnCreateAgain.setEnabled(true)
            bottomBar.mBtnCreateAgain.setAlpha(1f)
        }
    }
}
