package valmedex.home.ui

import android.view.View
import app.download.ValmeDexNavigator
import app.download.RequestDispatcher

/**
 * A tap on the member caption or its background: asks a logged-out user to log in, then opens the
 * VIP recharge sheet.
 */
class MemberStateClickHandler(private val view: MemberStateView) : View.OnClickListener {
    override fun onClick(v: View) {
        RequestDispatcher.runWithLogin(v.context) { ValmeDexNavigator.openVipRecharge(view.activity) }
    }
}
