package valmedex.home.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.download.ValmeDexNavigator
import app.download.RequestDispatcher

/**
 * A tap on the member card: asks a logged-out user to log in, then opens the VIP recharge sheet.
 * The card stays disabled until the page resumes, so a second tap opens nothing twice.
 */
object VipBgClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.isEnabled = false
        RequestDispatcher.runWithLogin(v.context) { ValmeDexNavigator.openVipRecharge(v.context as FragmentActivity) }
    }
}
