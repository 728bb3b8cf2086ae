package createdialog

import android.view.View
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.valmedex.common.event.ValmeDexMainPageEvent
import com.velbeno.gifshow.valmedex.main.HomeCreateDialogPresenter

/**
 * History entry: logs the choice, closes the dialog and shows the Assets tab with the user's
 * creations.
 */
class HistoryClickListener(private val presenter: HomeCreateDialogPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.trackOperation(v, "history")
        presenter.dismissDialog()
        RxBus.INSTANCE.post(ValmeDexMainPageEvent(ValmeDexMainPageEvent.PageType.ASSETS))
    }
}
