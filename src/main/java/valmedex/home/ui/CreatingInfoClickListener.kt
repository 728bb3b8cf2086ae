package valmedex.home.ui

import android.view.View
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.common.event.ValmeDexMainPageEvent

/**
 * A tap on the "creating" notice shows the Assets tab, where the running tasks are.
 */
class CreatingInfoClickListener(private val view: CreatingInfoView) : View.OnClickListener {
    override fun onClick(v: View) {
        RxBus.INSTANCE.post(ValmeDexMainPageEvent(ValmeDexMainPageEvent.PageType.ASSETS))
    }
}
