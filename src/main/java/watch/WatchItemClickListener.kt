package watch

import android.view.View
import com.velbeno.gifshow.valmedex.detail.watchpage.WatchItemPresenter

/** A tap on a watch item goes to the click callback of the items' model; none set, nothing happens. */
class WatchItemClickListener(private val model: WatchItemPresenter.WatchItemModel) : View.OnClickListener {
    override fun onClick(view: View) {
        model.clickCallback?.onAction(view)
    }
}
