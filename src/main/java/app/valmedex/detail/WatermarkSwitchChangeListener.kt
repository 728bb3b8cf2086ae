/*
 * Guards the no-watermark switch. Turning it on without an active VIP forces it back off and, if a
 * host is available, opens the VIP recharge screen. Any other change, including turning it off, is
 * saved to SwitchStore under the component's switchKey.
 */
package app.valmedex.detail

import app.download.ValmeDexNavigator
import app.download.ValmedexUserManager as ValmeDexUserManager
import app.prefs.SwitchStore
import com.kwai.library.widget.button.SlipSwitchButton

class WatermarkSwitchChangeListener(val component: DownloadInfoComponent) :
    SlipSwitchButton.OnSwitchChangeListener {
    override fun onSwitchChanged(
        switchButton: SlipSwitchButton,
        checked: Boolean,
        byUser: Boolean
    ) {
        if (checked && !ValmeDexUserManager.isVipActive()) {
            component.noWatermarkSwitch.setSwitch(false)
            val host = component.host
            if (host != null) {
                ValmeDexNavigator.openVipRecharge(host)
            }
        } else {
            SwitchStore.save(
                component.switchKey,
                checked
            )
        }
    }
}
