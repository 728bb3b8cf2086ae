package valmedex.result.page

import android.view.View
import app.download.ValmeDexNavigator

/** A tap on the finished cover opens the task's works in the detail page. */
class ScaleClickListener(private val presenter: ResultTopInfoPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        val task = presenter.getCurrentModel().task ?: return
        ValmeDexNavigator.openHistoryDetail(v.context, task, "finish_page")
    }
}
