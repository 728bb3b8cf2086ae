/*
 * On click, sends the resource type and the no-watermark switch's current state to switchCache
 * when one is set, then hides the config either way.
 */
package app.valmedex.detail

import android.view.View

class WatermarkCancelListener(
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
