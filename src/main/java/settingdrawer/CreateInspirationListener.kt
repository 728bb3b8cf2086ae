package settingdrawer

import android.view.View
import app.download.PageNames
import app.download.ValmeDexNavigator
import com.velbeno.gifshow.valmedex.home.setting.ValmeDexSettingListComponent

/**
 * Creative inspiration row: opens its page of the settings bundle (PageNames.SettingsPage).
 */
class CreateInspirationListener(private val component: ValmeDexSettingListComponent) : View.OnClickListener {
    override fun onClick(v: View) {
        ValmeDexNavigator.openComponent(component.context, PageNames.SettingsPage.name, "inspiration")
    }
}
