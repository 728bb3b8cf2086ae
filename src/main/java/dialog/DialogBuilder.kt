/*
 * Queues popups by priority through state that every builder shares in its companion object: one
 * current dialog and a waiting list.
 */
package dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import com.kwai.library.widget.popup.common.Popup
import com.kwai.library.widget.popup.common.PopupInterface
import com.velbeno.gifshow.widget.popup.KwaiDialogOption

/**
 * Builds a popup over [activity] from a layout callback. Of several dialogs asked for at once,
 * the one with the higher priority is shown (a lower one waits until it is dismissed).
 */
class DialogBuilder(private val activity: Activity) {
    private val popup = Popup(activity)
    private var priority = 0
    private var dismissListener: PopupInterface.OnDismissListener? = null

    fun setPriority(priority: Int) {
        this.priority = priority
    }

    fun setDialogOption(option: KwaiDialogOption) {
        if (!option.dimBehind) {
            popup.setBackground(null)
        }
    }

    fun setCancelable(cancelable: Boolean) {
        popup.setCancelable(cancelable)
    }

    fun setOnDismissListener(listener: PopupInterface.OnDismissListener) {
        dismissListener = listener
    }

    fun setBackground(background: Drawable) {
        popup.setBackground(background)
    }

    fun setLayoutCallback(callback: PopupInterface.LayoutCallback) {
        popup.setLayoutCallback(callback)
    }

    fun show() {
        // A finishing activity shows nothing and queues nothing.
        if (activity.isFinishing) {
            return
        }
        val showing = current
        if (showing != null && showing.popup.isShowing) {
            // Equal priority waits too: while a 2 is showing, a new 2 waits, but a 3 is shown over
            // it.
            if (showing.priority >= priority) {
                waiting.add(this)
                return
            }
        }
        // The dismiss listener is set here so that it can clear current and start the next waiting
        // dialog.
        popup.setOnDismissListener { dismissed, reason ->
            dismissListener?.onDismiss(dismissed, reason)
            // Only the current dialog hands over; a dialog that a higher one was shown over starts
            // no successor when it is dismissed.
            if (current === this) {
                current = null
                // The highest waiting priority goes next; on a tie, the one queued first goes.
                waiting.maxByOrNull { it.priority }?.let {
                    waiting.remove(it)
                    it.show()
                }
            }
        }
        current = this
        popup.show()
    }

    companion object {
        private var current: DialogBuilder? = null
        private val waiting = ArrayList<DialogBuilder>()
    }
}
