/*
 * Clicking reports the resource type and the current no-watermark switch state to switchCache if
 * present, then always hides the config.
 */
package app.valmedex.detail

import android.view.View

class WatermarkSwitchListener(
    val holder: DownloadInfoComponent.ComponentConfig,
    val callback: DownloadInfoComponent.DownloadModel,
    val component: DownloadInfoComponent
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = holder.switchCache
        if (dialog != null) {
            dialog.accept(
                callback.resourceType,
                component.noWatermarkSwitch.getSwitch()
            )
        }
        holder.setVisible(false)
    }
}
