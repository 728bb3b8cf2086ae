package settingdrawer

import android.view.View
import app.download.ValmeDexNavigator
import com.velbeno.gifshow.valmedex.home.setting.ValmeDexSettingListComponent

/**
 * Inspiration points row: opens the payment page, where points are bought.
 */
class InspirationClickListener(private val component: ValmeDexSettingListComponent) : View.OnClickListener {
    override fun onClick(v: View) {
        ValmeDexNavigator.openMainRn(component.context)
    }
}
