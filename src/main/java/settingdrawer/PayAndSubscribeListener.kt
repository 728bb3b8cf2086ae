package settingdrawer

import android.view.View
import app.download.ValmeDexNavigator
import com.velbeno.gifshow.valmedex.home.setting.ValmeDexSettingListComponent

/**
 * Pay and subscribe row: opens the membership recharge page.
 */
class PayAndSubscribeListener(private val component: ValmeDexSettingListComponent) : View.OnClickListener {
    override fun onClick(v: View) {
        ValmeDexNavigator.openVipRechargeRn(component.context)
    }
}
