package homebottombar

import android.view.View
import com.velbeno.gifshow.valmedex.main.ValmeDexHomeBottomBar

/**
 * A tap on one of the bar's tab areas.
 */
class TabClickListener(
    private val data: ValmeDexHomeBottomBar.BottomBarModel,
    private val bar: ValmeDexHomeBottomBar
) : View.OnClickListener {
    override fun onClick(v: View) {
        bar.onTabClicked(v, data)
    }
}
