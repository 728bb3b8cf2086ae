package tips

import android.view.View

/**
 * Lines the shown tip up with its anchor once both are laid out: its start edge at the anchor's,
 * moved by [offsetX].
 */
class RewardTipPositionTask(
    private val anchor: View,
    private val popup: RewardTipWindow,
    private val offsetX: Int
) : Runnable {
    override fun run() {
        if (popup.isShowing()) {
            popup.window.update(anchor, offsetX, 0, -1, -1)
        }
    }
}
