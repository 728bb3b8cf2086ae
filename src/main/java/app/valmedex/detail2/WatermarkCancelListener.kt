package app.valmedex.detail2

import android.view.View

class WatermarkCancelListener(
    val holder: DownloadInfoComponent.WatermarkDialogHolder,
    val callback: DownloadInfoComponent.WatermarkCallback,
    val component: DownloadInfoComponent
) : View.OnClickListener {
    /**
     * Same as the confirm path: the current switch state is reported and the dialog is marked not
     * showing.
     */
    override fun onClick(v: View) {
        val dialog = holder.resultListener()
        if (dialog != null) {
            dialog.onAction(
                callback.key(),
                component.mNoWaterMarkSwitch.getSwitch()
            )
        }
        holder.setShowing(false)
    }
}
